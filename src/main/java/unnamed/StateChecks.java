// Stand-in for CameraX's internal Preconditions.checkState, with the arguments in the order the recovered code passes them.
package unnamed;

public final class StateChecks {
    private StateChecks() {
    }

    /** Throws IllegalStateException with message unless condition holds. */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
