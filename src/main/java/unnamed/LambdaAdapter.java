// Stand-in for R8's merged Kotlin lambda class; kind 2 is camera-pipe-integration's completion handler in Job.asListenableFuture.
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LambdaAdapter implements Function1<Throwable, Unit> {
    public final Object target;
    public final byte kind;

    public LambdaAdapter(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    // The job's end completes the future: normally with null, cancelled on a cancellation, and
    // with the cause on any other failure.
    @Override
    public Unit invoke(Throwable cause) {
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.target;
        if (cause == null) {
            completer.set(null);
        } else if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
