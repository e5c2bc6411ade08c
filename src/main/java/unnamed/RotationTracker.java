// Stand-in for CameraX's internal rotation tracker, with the members the recovered code uses.
package unnamed;

import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;

/** All fields are guarded by lock; rotation is -1 while unknown. */
public final class RotationTracker {
    public final Object lock = new Object();
    public final List<Object> listeners = new ArrayList<>();
    public OrientationEventListener orientationListener;
    public int rotation = -1;
}
