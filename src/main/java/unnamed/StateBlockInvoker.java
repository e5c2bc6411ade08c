package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StateBlockInvoker implements Function2 {

    public final Object state;

    public StateBlockInvoker(Object state) {
        this.state = state;
    }

    @Override
    public Object invoke(Object _composer, Object __changed) {
        UiComposer composer = (UiComposer) _composer;
        int changed = ((Number) __changed).intValue();
        UiComposer castedComposer = composer;
        // The composer decides from bit 0 and the low two bits of changed. When it declines to
        // run, the group is skipped and Unit is returned.
        if (castedComposer.shouldRun((changed & 1), (changed & 3) != 2)) {
            throw null;
        }
        castedComposer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
