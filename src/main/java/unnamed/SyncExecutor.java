// Stand-in for a library's direct executor: it runs each task on the calling thread.
package unnamed;

import java.util.concurrent.Executor;

public enum SyncExecutor implements Executor, AutoCloseable {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }

    /** Holds no thread, so closing releases nothing. */
    @Override
    public void close() {
    }
}
