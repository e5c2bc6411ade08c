// Stand-in for the minified completion-handler lambda class (a Function1) with the kind the recovered code uses.
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletionAction implements Function1 {
    public final Object target;

    public final byte kind;

    public CompletionAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object cause) {
        // 25, the only kind the recovered code builds: camera-pipe gives back the use counts of
        // the surfaces (a List) that a finished surface setup held.
        SurfaceRefCounts.decrementAll((List) target);
        return Unit.INSTANCE;
    }
}
