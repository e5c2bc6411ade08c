// Stand-in for camera-pipe's internal named thread factory (k4 in the minified build).
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class k4 implements ThreadFactory {
    public final String name;

    public k4(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
