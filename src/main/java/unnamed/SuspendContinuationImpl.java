/*
 * Continuation that stores the resumed value and sets the sign bit of labelBits, then calls back
 * into its owner so the owner can continue from its saved state.
 */
package unnamed;

public final class SuspendContinuationImpl extends ContinuationBase {

    public Object result;
    public int labelBits;
    public final SuspendTarget owner;

    public SuspendContinuationImpl(SuspendTarget target, ContinuationBase completion) {
        super(completion);
        this.owner = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the other bits as they were
        // before proceed runs.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.proceed(this);
    }
}
