/*
 * Starts an AppHost from a main-launch intent and registers a raw handler on the Flutter engine's
 * Dart executor that answers "first" and keeps its reply object. Calling that channel through the
 * host returns the decoded "first". A second reply through the same kept object throws
 * IllegalStateException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMethodCodec;
import java.util.ArrayList;
import java.util.List;
import net.lanrario.onexray.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A call from the Dart side gets one reply from the running app's messenger: a second one is refused. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMessageResponderTest {
    @Test
    public void repliesOnceToEachCall() {
        AppHost host = new AppHost(new Intent(Intent.ACTION_MAIN));
        List<BinaryMessenger.BinaryReply> kept = new ArrayList<>();
        host.activity.getFlutterEngine().getDartExecutor().setMessageHandler("test/raw", (message, reply) -> {
            kept.add(reply);
            reply.reply(JSONMethodCodec.INSTANCE.encodeSuccessEnvelope("first"));
        });
        assertEquals("first", host.call("test/raw", "any", null));
        // Index 0 exists because the handler ran once for the single call, and that reply was
        // already used.
        assertThrows(IllegalStateException.class, () -> kept.get(0).reply(null));
        host.close();
    }
}
