/*
 * Continuation for a suspending Coordinator call: resuming stores the result, flags the label and
 * re-enters Coordinator.resumeWith with this object, whose fields carry the call's state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendContinuation extends ContinuationBase {
    public final Coordinator coordinator;
    public Object result;
    public Coordinator savedCoordinator;
    public SavedRequest savedRequest;
    public FlowCollector savedCollector;
    public DiagnosticsLog savedDiagnostics;
    public int label;

    public SuspendContinuation(Coordinator coordinator, Continuation continuation) {
        super(continuation);
        this.coordinator = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so resumeWith continues from this frame rather than
        // treating it as a fresh call.
        this.label |= Integer.MIN_VALUE;
        return Coordinator.resumeWith(this.coordinator, null, this);
    }
}
