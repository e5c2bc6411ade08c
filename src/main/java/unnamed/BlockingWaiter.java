// Stand-in for kotlinx.coroutines' internal ThreadState (runInterruptible), with the members the recovered code uses.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

/**
 * Interrupts the thread that created it when the job it is registered with is cancelling. States:
 * 0 working, 1 finished, 2 interrupting, 3 interrupted.
 */
public final class BlockingWaiter implements Function1<Throwable, Unit> {
    public static final long STATE_OFFSET;

    static {
        try {
            STATE_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(BlockingWaiter.class.getDeclaredField("state"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private volatile int state;
    private final Thread targetThread = Thread.currentThread();
    public DisposableHandle cancelHandle;

    /** Ends the blocking section: no interrupt comes after it, and one that came is cleared. */
    public void release() {
        while (true) {
            int current = state;
            if (current == 0) {
                if (UnsafeHolder.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, 0, 1)) {
                    if (cancelHandle != null) {
                        cancelHandle.dispose();
                    }
                    return;
                }
            } else if (current == 3) {
                Thread.interrupted();
                return;
            } else if (current != 2) {
                // State 2 spins until the interrupt is done.
                throwState(current);
            }
        }
    }

    /** The job is cancelling: interrupts the blocked thread unless the section has ended. */
    @Override
    public Unit invoke(Throwable cause) {
        while (true) {
            int current = state;
            if (current == 0) {
                if (UnsafeHolder.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, 0, 2)) {
                    targetThread.interrupt();
                    state = 3;
                    return Unit.INSTANCE;
                }
            } else if (current == 1 || current == 2 || current == 3) {
                return Unit.INSTANCE;
            } else {
                throwState(current);
            }
        }
    }

    public static void throwState(int state) {
        throw new IllegalStateException("Illegal state " + state);
    }
}
