// Stand-in for camera-pipe's internal request controller of a camera, with the members the recovered code uses.
package unnamed;

import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

public abstract class CameraRequestController {
    /** The answer to a 3A request made without a camera session. */
    public static final Deferred<Result3A> noSession = CompletableDeferredKt.CompletableDeferred(new Result3A(Result3A.Status.SUBMIT_FAILED));

    public UseCaseGraphContext graphContext;

    public abstract void close();
}
