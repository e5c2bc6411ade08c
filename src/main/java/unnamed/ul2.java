// Stand-in for WorkManager's internal NetworkRequestConstraintController log tag (ul2.a in the
// minified build).
package unnamed;

import androidx.work.Logger;

public final class ul2 {
    public static final String a = Logger.tagWithPrefix("NetworkRequestConstraintController");

    private ul2() {
    }
}
