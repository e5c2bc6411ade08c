// Stand-in for camera-pipe's State3AControl, with the members the recovered code uses.
package unnamed;

import java.util.Collection;

public abstract class RequestController {
    public final Object lock = new Object();
    /** The request template. */
    public int template;
    /** The flash mode. */
    public int flashMode;
    /** Whether the external-flash AE mode is tried. */
    public boolean tryExternalFlash;
    /** The preferred AE mode, or null. */
    public Integer preferredAeMode;
    /** The preferred AF mode, or null. */
    public Integer preferredFocusMode;
    /** Counts the invalidations; a task for an older one does nothing. */
    public long generation;
    public RequestControl session;
    public CameraProperties camera;
    /** The CompletableDeferred signals that complete when the parameters are applied. */
    public Collection updateSignals;

    /** The AE mode to ask for, from the flash mode, external-flash flag and preferred AE mode. */
    public abstract int computeAeMode(int flashMode, boolean tryExternalFlash, Integer preferredAeMode);

    public abstract void reportError(Throwable error);

    /** Applies the settings again. */
    public abstract void invalidate();
}
