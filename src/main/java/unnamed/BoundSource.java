// Stands in for the unidentified source a SwitchSupplier is bound to: a context to check
// connectivity with, and a feature flag.
package unnamed;

import android.content.Context;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BoundSource {
    public final Context context;
    public final AtomicBoolean feature;

    public BoundSource(Context context, AtomicBoolean feature) {
        this.context = context;
        this.feature = feature;
    }
}
