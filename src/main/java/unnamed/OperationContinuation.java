/*
 * Carries the state of a suspended OperationHandler.handle call between resumptions. invokeSuspend
 * stores the resumed value, sets the label's sign bit and calls handle again with this object.
 */
package unnamed;

public final class OperationContinuation extends ContinuationBase {
    public OperationInput input;
    public Object result;
    public int label;
    public final OperationHandler operation;

    public OperationContinuation(OperationHandler operation, ContinuationBase completion) {
        super(completion);
        this.operation = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.operation.handle(null, this);
    }
}
