package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

public final class CloseByIdRequest extends ConnectivityEvent
{
    public final String requestId;
    public final CompletableDeferred tracker;

    /**
     * Each request gets its own new tracker.
     */
    public CloseByIdRequest(final String requestId) {
        this.requestId = requestId;
        this.tracker = CompletableDeferredKt.CompletableDeferred((Job) null);
    }

    @Override
    public final String toString() {
        // Shows the id with its prefix added.
        return "RequestCloseById(" + CameraId.withPrefix(this.requestId) + ")";
    }
}
