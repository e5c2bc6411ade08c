// Stand-in for CameraX's internal ImmediateFuture: a future already completed with its value.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * A future that is done from creation: get never blocks or throws, and cancel never succeeds.
 */
public final class ImmediateValueFuture implements ListenableFuture<Object> {
    public static final ImmediateValueFuture nullFuture = new ImmediateValueFuture(null);

    private final Object value;

    private ImmediateValueFuture(Object value) {
        this.value = value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // The future is already complete, so each listener goes straight to its executor and is
        // not stored. A direct executor runs it before addListener returns.
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        // The timeout is ignored because the value is already there.
        return value;
    }
}
