/*
 * Java-callable forms of kotlinx.coroutines launch and async that fill in missing arguments: a
 * null context becomes EmptyCoroutineContext and a null start becomes CoroutineStart.DEFAULT. The
 * mask overloads first drop each argument whose bit is set, then build the coroutine.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines' launch and async, with a null context or start meaning the default. */
public final class CoroutineUtil {
    private CoroutineUtil() {}

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block) {
        return BuildersKt.launch(scope, orEmpty(context), start == null ? CoroutineStart.DEFAULT : start, block);
    }

    /** The form with the defaults mask: the bits name the arguments left at their default. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        // Bit 1 drops the context and bit 2 the start, so defaults = 3 launches with the scope's
        // context and DEFAULT start.
        return launch(scope, (defaults & 1) != 0 ? null : context, (defaults & 2) != 0 ? null : start, block);
    }

    public static Deferred async(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        // A null start still means DEFAULT even when bit 2 is clear.
        return BuildersKt.async(scope, (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : orEmpty(context),
                (defaults & 2) != 0 || start == null ? CoroutineStart.DEFAULT : start, block);
    }

    private static CoroutineContext orEmpty(CoroutineContext context) {
        // EmptyCoroutineContext adds nothing, so the scope's own context is used unchanged.
        return context == null ? EmptyCoroutineContext.INSTANCE : context;
    }
}
