// Stand-in for camera-pipe's UseCaseCameraRequestControl, with the members the recovered code uses.
package unnamed;

import java.util.Map;

import kotlinx.coroutines.Deferred;

public interface RequestControl {
    /** Submits the capture-request parameters; the Deferred completes when they are applied. */
    Deferred createRequest(Map parameters, RequestMode mode, RequestPriority priority);
}
