// Stand-in for WorkManager's internal BroadcastReceiverConstraintTracker (la in the minified build),
// with the members the recovered code uses.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.LinkedHashSet;

public abstract class la {
    /** The application context the receiver is registered with. */
    public final Context b;
    public final Object c = new Object();
    /** The constraint listeners; guarded by c. */
    public final LinkedHashSet d = new LinkedHashSet();
    public final BroadcastReceiver f;

    protected la(Context b, BroadcastReceiver f) {
        this.b = b;
        this.f = f;
    }
}
