package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** States the libraries never expect to reach; each call throws. */
public final class Unreachable {
    private Unreachable() {}

    public static void noWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void failWith(String message, Object value) {
        throw new IllegalStateException(message + value);
    }

    public static void report(String prefix, Object value, String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }
}
