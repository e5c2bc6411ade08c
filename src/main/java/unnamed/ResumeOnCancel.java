package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.selects.SelectInstance;

public final class ResumeOnCancel extends CancelHandlerBase {
    public final SelectInstance resumer;
    public final Job owner;

    public ResumeOnCancel(Job mutableStateFlow, SelectInstance cancellableResumer) {
        this.owner = mutableStateFlow;
        this.resumer = cancellableResumer;
    }

    /**
     * Whatever the cause, cancellation resumes the resumer with owner and Unit.
     */
    @Override
    public final void onCancel(Throwable th) {
        this.resumer.trySelect(this.owner, Unit.INSTANCE);
    }

    @Override
    public final boolean isOnCancelling() {
        return false;
    }
}
