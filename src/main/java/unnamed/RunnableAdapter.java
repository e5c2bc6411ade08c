// Stand-in for R8's merged Runnable lambda class; kind 23 is the mobile_scanner plugin's end of the NORMAL-speed wait.
package unnamed;

public final class RunnableAdapter implements Runnable {
    public final Object target;
    public final byte kind;

    public RunnableAdapter(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    // Clears the throttle flag, so the next frame is analyzed.
    @Override
    public void run() {
        ((BarcodeScannerController) this.target).throttled = false;
    }
}
