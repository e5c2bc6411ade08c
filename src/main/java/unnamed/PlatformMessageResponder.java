/*
 * One-shot reply for the platform message identified by replyId: the first reply is forwarded to
 * FlutterJNI, and every later reply reports an illegal state.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PlatformMessageResponder implements BinaryMessenger.BinaryReply {
    public final AtomicBoolean replySubmitted = new AtomicBoolean(false);
    public final FlutterJNI flutterJNI;
    public final int replyId;

    public PlatformMessageResponder(FlutterJNI flutterJNI, int replyId) {
        this.flutterJNI = flutterJNI;
        this.replyId = replyId;
    }

    @Override
    public final void reply(ByteBuffer reply) {
        // getAndSet flips the flag atomically, so only one caller proceeds even when replies race
        // across threads.
        if (!this.replySubmitted.getAndSet(true)) {
            // A null reply goes to the empty-response callback; otherwise the buffer is passed
            // along with its current position.
            if (reply == null) {
                this.flutterJNI.invokePlatformMessageEmptyResponseCallback(this.replyId);
            } else {
                this.flutterJNI.invokePlatformMessageResponseCallback(this.replyId, reply, reply.position());
            }
        } else {
            Failures.illegalState("Reply already submitted");
        }
    }
}
