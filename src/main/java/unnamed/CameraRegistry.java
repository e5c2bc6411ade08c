// Stand-in for CameraX's internal CameraRepository, with the members the recovered code uses.
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The cameras by id, and those being released; all fields are guarded by lock. */
public final class CameraRegistry {
    public final Object lock = new Object();
    public final Map<String, CameraInternalHandle> cameras = new HashMap<>();
    public final Set<CameraInternalHandle> releasingCameras = new HashSet<>();
    public ListenableFuture deinitFuture;
    public CallbackToFutureAdapter.Completer deinitCompleter;
}
