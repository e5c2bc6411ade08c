// Kotlin's RestrictedSuspendLambda (the lambda of a restricted scope such as a sequence builder), which Kotlin code cannot extend by its own name (it is internal).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda;

public abstract class BaseSuspendLambda extends RestrictedSuspendLambda {
    public BaseSuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
