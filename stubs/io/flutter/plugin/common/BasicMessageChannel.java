// Stand-in for the Flutter embedding's BasicMessageChannel (the channel of Pigeon's messages).
package io.flutter.plugin.common;

/** Messages on one named channel, encoded with JSONMessageCodec over a BinaryMessenger; handed on as lists and maps, as Pigeon's codec does. */
public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final JSONMessageCodec codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, JSONMessageCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    @SuppressWarnings("unchecked")
    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMessage((T) JSONMethodCodec.unwrap(codec.decodeMessage(message)), value -> reply.reply(codec.encodeMessage(value))));
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
