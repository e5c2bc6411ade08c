// Stand-in for the Flutter embedding's EventChannel.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A stream of events on one named channel: the Dart side sends "listen" and "cancel" calls, and
 * each event goes back as a success or error envelope on the same channel.
 */
public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    /**
     * Events and calls are encoded as JSON here. The embedding's EventChannel uses the standard
     * binary method codec unless it is given another.
     */
    private final JSONMethodCodec codec = JSONMethodCodec.INSTANCE;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        AtomicReference<EventSink> active = new AtomicReference<>();
        messenger.setMessageHandler(name, (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            if (call.method.equals("listen")) {
                // A second listen replaces the first, as in the embedding.
                if (active.getAndSet(null) != null) handler.onCancel(null);
                EventSink sink = new EventSink() {
                    @Override
                    public void success(Object event) {
                        if (active.get() == this) messenger.send(name, codec.encodeSuccessEnvelope(event));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        if (active.get() == this) messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void endOfStream() {
                        if (active.get() == this) messenger.send(name, (ByteBuffer) null);
                    }
                };
                active.set(sink);
                // An exception from onListen is not caught here. The embedding's EventChannel
                // catches it and replies with an error envelope.
                handler.onListen(call.arguments, sink);
                reply.reply(codec.encodeSuccessEnvelope(null));
            } else if (call.method.equals("cancel")) {
                if (active.getAndSet(null) != null) {
                    handler.onCancel(call.arguments);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } else {
                    reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
                }
            } else {
                reply.reply(null);
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
