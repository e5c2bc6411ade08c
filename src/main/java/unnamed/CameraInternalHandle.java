// Stand-in for CameraX's CameraInternal, with the member the recovered code uses; a camera is a device not here.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraInternalHandle {
    ListenableFuture release();
}
