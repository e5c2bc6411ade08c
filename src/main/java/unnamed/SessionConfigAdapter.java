// Stand-in for camera-pipe's SessionConfigAdapter, with the members the recovered code uses.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SessionConfigAdapter {
    private final Collection useCases;
    /** The ValidatingBuilder over the session config of every use case. */
    public final Lazy validatingBuilder;
    /** The combined SessionConfig that the validating builder builds. */
    public final Lazy sessionConfig;
    /** The surfaces (DeferrableSurface) of every use case's session config. */
    public final Lazy surfaces;

    /** useCases holds CapabilitySource instances; isPrimary picks the primary camera's configs, the only ones here. */
    public SessionConfigAdapter(Collection useCases, boolean isPrimary) {
        this.useCases = useCases;
        this.validatingBuilder = LazyKt.lazy(() -> {
            ValidatingBuilder builder = new ValidatingBuilder();
            for (Object useCase : useCases) {
                builder.add(((CapabilitySource) useCase).range);
            }
            return builder;
        });
        this.sessionConfig = LazyKt.lazy(() -> ((ValidatingBuilder) validatingBuilder.getValue()).build());
        this.surfaces = LazyKt.lazy(() -> {
            ArrayList all = new ArrayList();
            for (Object useCase : useCases) {
                all.addAll(((CapabilitySource) useCase).range.surfaces);
            }
            return all;
        });
    }

    /**
     * Reports a closed surface to the first use case whose session config holds it, on the main
     * thread.
     */
    public void reportSurfaceInvalid(DeferrableSurface surface) {
        for (Object useCase : useCases) {
            SessionConfig config = ((CapabilitySource) useCase).range;
            if (config.surfaces.contains(surface)) {
                if (config.errorListener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> config.errorListener.onError(config, SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET));
                }
                return;
            }
        }
    }
}
