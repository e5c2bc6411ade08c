// Stand-in for CameraX's ProcessCameraProvider, with the members the recovered code uses.
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.HashSet;

public class CameraProviderCore {
    public final Object lock = new Object();
    /** The CameraRuntime this provider works with, or null. */
    public Object cameraX;
    public Context context;
    public ListenableFuture<?> initFuture;
    public ListenableFuture<?> shutdownFuture;
    public final HashMap<Object, Object> cameraInfoMap = new HashMap<>();
    public final HashSet<Object> cameraKeys = new HashSet<>();

    /** Sets the CameraX instance and the context this provider works with. */
    public void attach(Object cameraX, Context context) {
        this.cameraX = cameraX;
        this.context = context;
    }
}
