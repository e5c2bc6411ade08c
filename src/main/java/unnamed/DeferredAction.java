// Stand-in for R8's merged Runnable lambda class; kinds 7 and 9 are CameraX's listeners in CameraRepository.deinit and CameraX.shutdownInternal.
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DeferredAction implements Runnable {
    public final Object owner;
    public final Object payload;
    public final byte kind;

    public DeferredAction(Object owner, Object payload, byte kind) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 7:
                // One camera has been released; once none is left releasing, deinit completes
                // and the registry forgets its deinit future.
                CameraRegistry registry = (CameraRegistry) this.owner;
                synchronized (registry.lock) {
                    registry.releasingCameras.remove(this.payload);
                    if (registry.releasingCameras.isEmpty()) {
                        registry.deinitCompleter.set(null);
                        registry.deinitCompleter = null;
                        registry.deinitFuture = null;
                    }
                }
                return;
            default:
                // Deinit has finished, so the shutdown completes.
                ((CallbackToFutureAdapter.Completer) this.payload).set(null);
                return;
        }
    }
}
