/*
 * Pairs a TaskDispatcher with a Looper. MAIN is built once, when the class is initialised, and
 * bound to the main looper.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadDispatcher {

    public static final MainThreadDispatcher MAIN;

    static {
        // Looper.getMainLooper is static, so MAIN can be created from any thread.
        MAIN = new MainThreadDispatcher(new TaskDispatcher((byte) 25), Looper.getMainLooper());
    }

    public final TaskDispatcher dispatcher;
    public final Looper looper;

    public MainThreadDispatcher(final TaskDispatcher dispatcher, final Looper looper) {
        this.dispatcher = dispatcher;
        this.looper = looper;
    }
}
