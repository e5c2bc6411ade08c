/*
 * Runs a suspending block on the calling thread with an empty context, blocking until it completes
 * and returning its result.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public abstract class CoroutineBridge {
    public static Object awaitResult(Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }
}
