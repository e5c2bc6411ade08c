package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A call from the Dart side reaches the channel's handler, and its one reply goes back. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMessageResponderTest {
    private final FlutterJNI jni = new FlutterJNI();
    private final DartExecutor messenger = new DartExecutor(jni);
    private final Map<Integer, ByteBuffer> replies = new HashMap<>();
    private final List<Integer> emptyReplies = new ArrayList<>();

    {
        jni.setDartSide(new FlutterJNI.DartSide() {
            @Override
            public void onPlatformMessage(String channel, ByteBuffer message, int responseId) {}

            @Override
            public void onPlatformReply(int replyId, ByteBuffer reply) {
                if (reply == null) emptyReplies.add(replyId);
                else replies.put(replyId, reply);
            }
        });
    }

    private void callFromDart(String channel, String method, Object arguments, int replyId) {
        jni.handlePlatformMessage(channel, JSONMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), replyId);
    }

    @Test
    public void repliesOnceToEachCall() {
        List<BinaryMessenger.BinaryReply> kept = new ArrayList<>();
        new MethodChannel(messenger, "test/echo").setMethodCallHandler((call, result) -> result.success(call.argument("text") + "!"));
        messenger.setMessageHandler("test/raw", (message, reply) -> kept.add(reply));

        Map<String, Object> arguments = new HashMap<>();
        arguments.put("text", "hi");
        callFromDart("test/echo", "echo", arguments, 7);
        assertEquals("hi!", JSONMethodCodec.INSTANCE.decodeEnvelope(replies.get(7)));

        callFromDart("test/none", "echo", null, 8);
        assertEquals(List.of(8), emptyReplies);

        callFromDart("test/raw", "any", null, 9);
        kept.get(0).reply(null);
        assertEquals(List.of(8, 9), emptyReplies);
        assertThrows(IllegalStateException.class, () -> kept.get(0).reply(null));
        assertNull(replies.get(9));
    }
}
