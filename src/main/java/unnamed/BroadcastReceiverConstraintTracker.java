// Stand-in for WorkManager's internal BroadcastReceiverConstraintTracker, with the members the
// recovered code uses.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.LinkedHashSet;

public abstract class BroadcastReceiverConstraintTracker {
    /** The application context the receiver is registered with. */
    public final Context appContext;
    public final Object lock = new Object();
    /** The constraint listeners; guarded by lock. */
    public final LinkedHashSet listeners = new LinkedHashSet();
    public final BroadcastReceiver broadcastReceiver;

    protected BroadcastReceiverConstraintTracker(Context appContext, BroadcastReceiver broadcastReceiver) {
        this.appContext = appContext;
        this.broadcastReceiver = broadcastReceiver;
    }
}
