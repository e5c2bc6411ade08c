// Stand-in for Play services Tasks' internal completion listeners (the continuation and listener
// holders that R8 merged into one class), with the members the recovered code uses.
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * lock is the listener lock, or the continuation for continueWithTask and onSuccessTask; listener
 * is the user's listener, or the task completion source the continuation feeds.
 */
public abstract class ListenerHolder implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Object lock;
    public Object listener;

    protected ListenerHolder(Object lock, Object listener) {
        this.lock = lock;
        this.listener = listener;
    }

    /** Cancels the task that the continuation feeds. */
    public abstract void cancel();
}
