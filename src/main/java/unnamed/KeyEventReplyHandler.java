/*
 * Reply callback for a key event sent to the framework: it decodes from the first reply byte
 * whether the event was handled and always passes that result to the stored callback.
 */
package unnamed;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class KeyEventReplyHandler implements BinaryMessenger.BinaryReply {
    public final OnKeyEventHandledCallback keyEventCallback;

    public KeyEventReplyHandler(OnKeyEventHandledCallback keyEventCallback) {
        this.keyEventCallback = keyEventCallback;
    }

    @Override
    public final void reply(ByteBuffer reply) {
        Boolean handled = Boolean.FALSE;
        if (reply != null) {
            ((Buffer) reply).rewind();
            // An empty buffer or a null reply leaves handled false; any nonzero first byte means
            // true.
            if (reply.capacity() != 0) {
                handled = reply.get() != 0;
            }
        } else {
            Log.w("KeyEmbedderResponder", "A null reply was received when sending a key event to the framework.");
        }
        this.keyEventCallback.onKeyEventHandled(handled);
    }
}
