/*
 * A camera request to close the camera with the given id, carrying a CompletableDeferred that can
 * be completed once the close is handled.
 */
package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

public final class CloseByIdRequest extends CameraRequest
{
    public final String cameraId;
    public final CompletableDeferred done;

    /**
     * Each request gets its own done deferred.
     */
    public CloseByIdRequest(final String cameraId) {
        this.cameraId = cameraId;
        // The null parent Job means no parent's cancellation reaches this deferred.
        this.done = CompletableDeferredKt.CompletableDeferred((Job) null);
    }

    @Override
    public final String toString() {
        return "RequestCloseById(" + CameraId.withPrefix(this.cameraId) + ")";
    }
}
