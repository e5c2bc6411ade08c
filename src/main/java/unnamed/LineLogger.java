// Stand-in for a library's line logger interface, with the member the recovered code uses.
package unnamed;

public interface LineLogger {
    /** Logs one message at an android.util.Log priority (2 = VERBOSE ... 6 = ERROR). */
    void log(int level, String message);
}
