package unnamed;

import kotlin.Unit;

public final class ResumeOnCancel extends CancelHandlerBase {
    public final CancellableResumer resumer;
    public final MutableStateFlow owner;

    public ResumeOnCancel(MutableStateFlow mutableStateFlow, CancellableResumer cancellableResumer) {
        this.owner = mutableStateFlow;
        this.resumer = cancellableResumer;
    }

    /**
     * Whatever the cause, cancellation resumes the resumer with owner and Unit.
     */
    @Override
    public final void onCancel(Throwable th) {
        this.resumer.resume(this.owner, Unit.INSTANCE);
    }

    @Override
    public final boolean isOnCancelling() {
        return false;
    }
}
