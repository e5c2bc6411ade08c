// Stand-in for CameraX's provider task that unbinds every use case (kind 20); no camera device is here, so no use case is bound and running it unbinds nothing.
package unnamed;

public final class SwitchRunnable implements Runnable {
    public final Object target;
    public final byte kind;

    public SwitchRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
