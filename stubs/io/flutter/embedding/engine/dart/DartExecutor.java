// Stand-in for the Flutter embedding's DartExecutor: the engine's messenger. It routes each
// message from the Dart side to the handler set for its channel and hands the reply back through
// FlutterJNI; what the platform sends reaches the Dart side the same way.
package io.flutter.embedding.engine.dart;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import unnamed.PlatformMessageResponder;

public class DartExecutor implements BinaryMessenger, FlutterJNI.PlatformMessageHandler {
    private final FlutterJNI flutterJNI;
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    private final Map<Integer, BinaryReply> pendingReplies = new ConcurrentHashMap<>();
    private final AtomicInteger nextReplyId = new AtomicInteger(1);

    public DartExecutor(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
        flutterJNI.setPlatformMessageHandler(this);
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        int replyId = 0;
        if (callback != null) {
            replyId = nextReplyId.getAndIncrement();
            pendingReplies.put(replyId, callback);
        }
        if (message == null) flutterJNI.dispatchEmptyPlatformMessage(channel, replyId);
        else flutterJNI.dispatchPlatformMessage(channel, message, message.position(), replyId);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    @Override
    public void handleMessageFromDart(String channel, ByteBuffer message, int replyId) {
        PlatformMessageResponder reply = new PlatformMessageResponder(flutterJNI, replyId);
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        // A handler that throws still sends an empty reply, and then the exception goes on to the
        // caller. The embedding's messenger instead logs the exception, replies empty and does not
        // rethrow it.
        try {
            handler.onMessage(message, reply);
        } catch (RuntimeException e) {
            reply.reply(null);
            throw e;
        }
    }

    @Override
    public void handlePlatformMessageResponse(int replyId, ByteBuffer reply) {
        BinaryReply callback = pendingReplies.remove(replyId);
        if (callback != null) callback.reply(reply);
    }
}
