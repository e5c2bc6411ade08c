// Stand-in for the Flutter embedding's FlutterJNI, the boundary to the Dart side. There is no
// engine here: whatever plays the Dart side (the start console, a test) sets a DartSide and
// calls handlePlatformMessage and handlePlatformMessageResponse as the engine would. What the
// platform sends while no Dart side is set waits, as in the engine's channel buffers, and reaches
// the Dart side in order once one is set.
package io.flutter.embedding.engine;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class FlutterJNI {
    /** What the Dart side receives from the platform. */
    public interface DartSide {
        /** A message from the platform; a responseId other than 0 asks for a reply. */
        void onPlatformMessage(String channel, ByteBuffer message, int responseId);

        /** The platform's reply to the Dart message replyId; null means not implemented. */
        void onPlatformReply(int replyId, ByteBuffer reply);

        /** The accessibility features the platform has on, as AccessibilityFeature flags. */
        default void onAccessibilityFeatures(int flags) {}

        /** The view's metrics: its size and the window insets it hands over (top, right, bottom, left). */
        default void onViewportMetrics(float devicePixelRatio, int width, int height, int[] viewPadding, int[] viewInsets) {}
    }

    /** The platform end, where messages from the Dart side arrive. */
    public interface PlatformMessageHandler {
        void handleMessageFromDart(String channel, ByteBuffer message, int replyId);

        void handlePlatformMessageResponse(int replyId, ByteBuffer reply);
    }

    private DartSide dartSide;
    private final List<Consumer<DartSide>> waiting = new ArrayList<>();
    private volatile PlatformMessageHandler platformMessageHandler;

    public void setDartSide(DartSide dartSide) {
        synchronized (waiting) {
            // What is sent meanwhile waits behind what was waiting before.
            while (dartSide != null && !waiting.isEmpty()) waiting.remove(0).accept(dartSide);
            this.dartSide = dartSide;
        }
    }

    /** Hands message to the Dart side, or keeps it until one is set. */
    private void toDart(Consumer<DartSide> message) {
        DartSide side;
        synchronized (waiting) {
            side = dartSide;
            if (side == null) {
                waiting.add(message);
                return;
            }
        }
        message.accept(side);
    }

    public void setPlatformMessageHandler(PlatformMessageHandler handler) {
        this.platformMessageHandler = handler;
    }

    /** Dart to platform: a message on a channel. */
    public void handlePlatformMessage(String channel, ByteBuffer message, int replyId) {
        PlatformMessageHandler handler = platformMessageHandler;
        if (handler != null) handler.handleMessageFromDart(channel, message, replyId);
        else invokePlatformMessageEmptyResponseCallback(replyId);
    }

    /** Dart to platform: the reply to a platform message. */
    public void handlePlatformMessageResponse(int replyId, ByteBuffer reply) {
        PlatformMessageHandler handler = platformMessageHandler;
        if (handler != null) handler.handlePlatformMessageResponse(replyId, reply);
    }

    /** Platform to Dart: a message on a channel. */
    public void dispatchPlatformMessage(String channel, ByteBuffer message, int position, int responseId) {
        ByteBuffer copy = copy(message, position);
        toDart(side -> side.onPlatformMessage(channel, copy, responseId));
    }

    public void dispatchEmptyPlatformMessage(String channel, int responseId) {
        toDart(side -> side.onPlatformMessage(channel, null, responseId));
    }

    /** Platform to Dart: the reply to a Dart message, the first position bytes of message. */
    public void invokePlatformMessageResponseCallback(int responseId, ByteBuffer message, int position) {
        ByteBuffer copy = copy(message, position);
        toDart(side -> side.onPlatformReply(responseId, copy));
    }

    public void invokePlatformMessageEmptyResponseCallback(int responseId) {
        toDart(side -> side.onPlatformReply(responseId, null));
    }

    /** Platform to Dart: the accessibility features that are on. */
    public void setAccessibilityFeatures(int flags) {
        toDart(side -> side.onAccessibilityFeatures(flags));
    }

    /** Platform to Dart: the Flutter view's metrics. */
    public void setViewportMetrics(float devicePixelRatio, int width, int height, int[] viewPadding, int[] viewInsets) {
        toDart(side -> side.onViewportMetrics(devicePixelRatio, width, height, viewPadding, viewInsets));
    }

    private static ByteBuffer copy(ByteBuffer message, int size) {
        if (message == null) return null;
        ByteBuffer source = message.duplicate();
        source.position(0);
        source.limit(size);
        ByteBuffer copy = ByteBuffer.allocate(size);
        copy.put(source);
        copy.flip();
        return copy;
    }
}
