// Stand-in for CameraX's internal DeferrableSurfaces (use counts of a list of surfaces), with the members the recovered code uses.
package unnamed;

import java.util.List;

public final class SurfaceRefCounts {
    private SurfaceRefCounts() {}

    /** Raises each surface's use count; if one is closed, the counts raised so far are given back. */
    public static void incrementAll(List surfaces) throws SurfaceClosedException {
        int i = 0;
        try {
            for (; i < surfaces.size(); i++) ((DeferrableSurface) surfaces.get(i)).incrementUseCount();
        } catch (SurfaceClosedException e) {
            for (int j = i - 1; j >= 0; j--) ((DeferrableSurface) surfaces.get(j)).decrementUseCount();
            throw e;
        }
    }

    public static void decrementAll(List surfaces) {
        for (Object surface : surfaces) ((DeferrableSurface) surface).decrementUseCount();
    }
}
