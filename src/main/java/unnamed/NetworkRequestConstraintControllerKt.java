// Stand-in for WorkManager's internal NetworkRequestConstraintController log tag.
package unnamed;

import androidx.work.Logger;

public final class NetworkRequestConstraintControllerKt {
    public static final String TAG = Logger.tagWithPrefix("NetworkRequestConstraintController");

    private NetworkRequestConstraintControllerKt() {
    }
}
