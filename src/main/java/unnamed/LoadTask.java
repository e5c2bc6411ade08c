// Stand-in for androidx.loader's internal AsyncTaskLoader.LoadTask, with the members the recovered
// code uses.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LoadTask {
    public final AtomicBoolean cancelled = new AtomicBoolean();
    /** The loader this task loads for. */
    public final AsyncTaskLoader loader;
    public volatile DeliveryStatus status;

    protected LoadTask(AsyncTaskLoader loader) {
        this.loader = loader;
    }
}
