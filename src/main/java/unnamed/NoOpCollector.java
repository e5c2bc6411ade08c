// Stand-in for kotlinx.coroutines' internal NopCollector: drops every value.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpCollector implements FlowCollector<Object> {
    /**
     * There is one shared instance, and it holds no state.
     */
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    private NoOpCollector() {}

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        // It returns Unit at once without suspending, so the upstream flow runs on while each
        // value is dropped.
        return Unit.INSTANCE;
    }
}
