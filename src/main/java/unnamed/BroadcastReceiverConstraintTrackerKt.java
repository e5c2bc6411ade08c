// Stand-in for WorkManager's internal BroadcastReceiverConstraintTracker log tag.
package unnamed;

import androidx.work.Logger;

public final class BroadcastReceiverConstraintTrackerKt {
    public static final String TAG = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");

    private BroadcastReceiverConstraintTrackerKt() {
    }
}
