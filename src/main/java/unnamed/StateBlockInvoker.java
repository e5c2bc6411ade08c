/*
 * Compose function that, when the composer allows skipping, jumps to the end of its group and
 * returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class StateBlockInvoker implements Function2 {

    public final Object state;

    public StateBlockInvoker(Object state) {
        this.state = state;
    }

    @Override
    public Object invoke(Object _composer, Object __changed) {
        Composer composer = (Composer) _composer;
        int changed = ((Number) __changed).intValue();
        // changed & 3 equal to 2 gives false for the first argument; changed = 2 passes (false,
        // 0), while changed = 3 passes (true, 1).
        if (composer.shouldExecute((changed & 3) != 2, (changed & 1))) {
            throw null;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
