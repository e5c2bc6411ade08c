/*
 * A Firebase Provider whose value is computed on each get(). Mode 0 runs ConnectivityCheck.check
 * on the source, and any other mode returns FeatureChecker.isEnabled for the source's feature.
 */
package unnamed;

import com.google.firebase.inject.Provider;

public final class SwitchSupplier implements Provider
{
    public final byte mode;
    public final BoundSource source;

    public SwitchSupplier(final BoundSource source, final byte mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            default:
                return FeatureChecker.isEnabled(this.source.feature);
            case 0:
                return ConnectivityCheck.check(this.source);
        }
    }
}
