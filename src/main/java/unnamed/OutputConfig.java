// Stand-in for CameraX's SessionConfig.OutputConfig: a session output surface with its shared surfaces, mirror mode, group and dynamic range.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class OutputConfig {
    /** Mirror mode not set. */
    public static final int MIRROR_MODE_UNSPECIFIED = -1;
    /** No surface group. */
    public static final int SURFACE_GROUP_ID_NONE = -1;

    public final DeferrableSurface surface;
    public final List sharedSurfaces;
    public final int mirrorMode;
    public final int surfaceGroupId;
    public final DynamicRange dynamicRange;

    public OutputConfig(DeferrableSurface surface, List sharedSurfaces, int mirrorMode, int surfaceGroupId, DynamicRange dynamicRange) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
        this.mirrorMode = mirrorMode;
        this.surfaceGroupId = surfaceGroupId;
        this.dynamicRange = dynamicRange;
    }

    /** A builder for the surface with no shared surfaces, no group, mirror mode unset and SDR. */
    public static SurfaceNodeBuilder builderFor(DeferrableSurface surface) {
        SurfaceNodeBuilder builder = new SurfaceNodeBuilder();
        builder.first = surface;
        builder.second = Collections.emptyList();
        builder.third = MIRROR_MODE_UNSPECIFIED;
        builder.fourth = SURFACE_GROUP_ID_NONE;
        builder.fifth = DynamicRange.SDR;
        return builder;
    }
}
