// Stand-in for camera-pipe's internal named thread factory.
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class FixedNameThreadFactory implements ThreadFactory {
    public final String name;

    public FixedNameThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Every thread this factory makes gets the same name, so threads from one factory cannot
        // be told apart by name.
        return new Thread(runnable, name);
    }
}
