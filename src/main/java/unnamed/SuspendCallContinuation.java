/*
 * Continuation for a suspending continueCall on CallOwner: resuming records the result, sets the
 * label's sign bit to mark a resumption and calls continueCall again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation extends ContinuationBase {
    public final CallOwner owner;
    public Object result;
    public int label;

    public SuspendCallContinuation(CallOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.continueCall(null, this);
    }
}
