/*
 * Wraps one call of a two-argument suspend block as a resumable continuation with labels 0, 1 and
 * 2. The first invokeSuspend runs the block with the stored input and this continuation; if the
 * block suspends and later resumes, the second call returns the resumed value, and any further
 * call is an illegal state.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.TypeIntrinsics;

public final class SuspendBlockContinuation extends ContinuationImpl {

    public final Object input;
    public final Function2 block;
    /**
     * 0 means not started, 1 means the block has been called and its result is awaited, and 2
     * means finished.
     */
    public byte label;

    public SuspendBlockContinuation(Continuation completion, CoroutineContext context, Function2 block, Object input) {
        super(completion, context);
        this.block = block;
        this.input = input;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.label;
        if (i == 0) {
            // The label is advanced before the block runs, so a resume during the call takes the
            // label 1 branch.
            this.label = (byte) 1;
            ResultKt.throwOnFailure(result);
            // Checks that the block accepts two arguments before it is invoked as one.
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            // The return value is either the block's result or a suspension marker; in the latter
            // case the value arrives through a later invokeSuspend.
            return block.invoke(this.input, this);
        } else if (i != 1) {
            // If illegalState returns instead of throwing, null is returned.
            Failures.illegalState("This coroutine had already completed");
            return null;
        } else {
            this.label = (byte) 2;
            // A failed resumption rethrows its exception; otherwise the resumed value itself is
            // the final result.
            ResultKt.throwOnFailure(result);
            return result;
        }
    }
}
