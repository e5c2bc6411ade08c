/*
 * Keeps the text, input, state, index and timestamp of a suspended Processor.process call between
 * resumptions. invokeSuspend stores the resumed value, sets the label's sign bit and calls process
 * again, passing null and zero arguments together with this continuation.
 */
package unnamed;

public final class ProcessingContinuation extends ContinuationBase {
    public String text;
    public ProcessInput input;
    public ProcessState state;
    public int index;
    public long timestamp;
    public Object result;
    public int label;
    public final Processor processor;

    public ProcessingContinuation(Processor processor, ContinuationBase completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.processor.process(null, 0, 0L, null, null, this);
    }
}
