/*
 * Kotlin one-argument function object that returns true for a sidecar display feature that is not
 * a fold or whose bounds have zero width or height, so only a fold with a nonempty area maps to
 * false.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.window.sidecar.SidecarDisplayFeature;

public final class FoldingFeatureFilter extends Lambda implements Function1 {
    public static final FoldingFeatureFilter INSTANCE = new FoldingFeatureFilter(1);

    public final Boolean isInvalidFeature(SidecarDisplayFeature feature) {
        return feature.getType() != SidecarDisplayFeature.TYPE_FOLD || feature.getRect().width() == 0 || feature.getRect().height() == 0;
    }

    @Override
    public final Object invoke(Object o) {
        return isInvalidFeature((SidecarDisplayFeature) o);
    }

    public FoldingFeatureFilter(int arity) {
        super(arity);
    }
}
