// Stand-in for CameraX's internal chaining future, with the members the recovered code uses.
package unnamed;

public abstract class TaskCompleter {
    /** Gets the input future's outcome; may be null. */
    public volatile CompletionCallback callback;
    /** The input still awaited; cleared once it is read. */
    public volatile Object inputFuture;

    public abstract boolean cancel(boolean mayInterruptIfRunning);
}
