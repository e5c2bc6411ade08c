// Stand-in for WorkManager's internal BroadcastReceiverConstraintTracker log tag (jb.a in the
// minified build).
package unnamed;

import androidx.work.Logger;

public final class jb {
    public static final String a = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");

    private jb() {
    }
}
