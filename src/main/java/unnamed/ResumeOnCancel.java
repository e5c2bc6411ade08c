/*
 * Completion handler that links a Job to a select clause. When the job completes, it tries to
 * select owner in resumer.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.selects.SelectInstance;

public final class ResumeOnCancel extends CompletionHandlerBase {
    public final SelectInstance resumer;
    public final Job owner;

    public ResumeOnCancel(Job owner, SelectInstance resumer) {
        this.owner = owner;
        this.resumer = resumer;
    }

    /**
     * Whatever the cause, completion resumes the resumer with owner and Unit.
     */
    @Override
    public final void onCompletion(Throwable cause) {
        this.resumer.trySelect(this.owner, Unit.INSTANCE);
    }

    @Override
    public final boolean isOnCancelling() {
        // Returning false means the handler runs on final completion rather than when cancellation
        // begins.
        return false;
    }
}
