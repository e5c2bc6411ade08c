// Stand-in for the camera libraries' internal log-level check, with the members the recovered code uses.
package unnamed;

import android.util.Log;

public final class LogLevelCheck {
    private LogLevelCheck() {}

    public static boolean isLoggable(int level, String tag) {
        return Log.isLoggable(tag, level);
    }

    /** Logs at debug level when the tag allows it. */
    public static void debug(String tag, String message) {
        if (isLoggable(Log.DEBUG, tag)) {
            Log.d(tag, message);
        }
    }
}
