// Stand-in for a library's event dispatcher (the library is unidentified), with the members the recovered code uses.
package unnamed;

/** Dispatches events; pendingCount counts those handed to it, under lock. */
public abstract class QueuedEventDispatcher {
    public final Object lock = new Object();
    public int pendingCount;

    public abstract void dispatch(QueuedEvent event);
}
