/*
 * Acts as the Dart end of a FlutterJNI for tests. send encodes a method call with JSONMethodCodec
 * and hands it to the engine as a platform message under a new id. onPlatformReply decodes the
 * answer and files it under that id. await then polls until that id appears. Messages on channels
 * ending in "-events" are decoded and collected in events instead.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.shadows.ShadowLooper;

/** Plays the Dart side on a messenger of its own: calls, their replies, and the events sent to it. */
final class FakeDart implements FlutterJNI.DartSide {
    /**
     * Recorded as the reply when the engine delivers a null reply buffer, so a missing answer can
     * be told apart from a null result.
     */
    static final Object NOT_IMPLEMENTED = new Object();
    final FlutterJNI jni = new FlutterJNI();
    final DartExecutor messenger = new DartExecutor(jni);
    final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Each reply is wrapped in a one-element array because ConcurrentHashMap rejects null values,
     * and a call may succeed with null.
     */
    private final Map<Integer, Object[]> replies = new ConcurrentHashMap<>();
    private int nextId = 1;

    FakeDart() {
        jni.setDartSide(this);
    }

    @Override
    public void onPlatformMessage(String channel, ByteBuffer message, int responseId) {
        if (channel.endsWith("-events")) events.add(JSONMethodCodec.INSTANCE.decodeEnvelope(message));
    }

    @Override
    public void onPlatformReply(int replyId, ByteBuffer reply) {
        Object value = NOT_IMPLEMENTED;
        try {
            if (reply != null) value = JSONMethodCodec.INSTANCE.decodeEnvelope(reply);
        } catch (FlutterException e) {
            // An error reply keeps only its code, so await returns that String in place of a
            // result.
            value = e.code;
        }
        replies.put(replyId, new Object[]{value});
    }

    int send(String channel, String method, Object arguments) {
        jni.handlePlatformMessage(channel, JSONMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), nextId);
        // Ids start at 1, and the id just used is returned before the counter moves on, so the
        // caller awaits exactly the message sent.
        return nextId++;
    }

    /** The reply to call id: its result, its error code, or NOT_IMPLEMENTED. */
    Object await(int id) throws InterruptedException {
        // Polls every 5 ms for up to 5000 ms, idling the Robolectric main looper each round so
        // that replies posted to it get delivered.
        for (long end = System.currentTimeMillis() + 5000; !replies.containsKey(id); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no reply");
            ShadowLooper.idleMainLooper();
        }
        // Removing the entry lets each reply be awaited only once.
        return replies.remove(id)[0];
    }

    Object call(String channel, String method, Object arguments) throws InterruptedException {
        return await(send(channel, method, arguments));
    }
}
