// Stand-in for the Flutter embedding's BinaryMessenger (no registry serves the embedding).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Carries encoded messages between the Dart side and handlers on named channels. */
public interface BinaryMessenger {
    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
