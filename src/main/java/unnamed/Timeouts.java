package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.TimeoutKt;

/** kotlinx.coroutines' withTimeout, called with an explicit continuation. */
public final class Timeouts {
    private Timeouts() {}

    public static Object runWithTimeout(long timeMillis, Function2 block, Continuation continuation) {
        return TimeoutKt.withTimeout(timeMillis, block, continuation);
    }
}
