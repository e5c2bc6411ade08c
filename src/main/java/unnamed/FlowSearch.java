/*
 * Lets Java call the suspending Flow.first(predicate) by passing the continuation itself. The
 * result is the first matching value or the coroutine suspension marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** kotlinx.coroutines' Flow.first(predicate), called with an explicit continuation. */
public final class FlowSearch {
    private FlowSearch() {}

    public static Object first(Flow flow, Function2 predicate, Continuation continuation) {
        return FlowKt.first(flow, predicate, continuation);
    }
}
