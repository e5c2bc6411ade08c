package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Failures the libraries raise where a check does not hold; each call throws the exception it names. */
public final class Failures {
    private Failures() {}

    /** A failed requirement, as Kotlin's require. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message, Object value) {
        throw new IllegalArgumentException(message + value);
    }

    public static void illegalArgument(Throwable cause) {
        throw new IllegalArgumentException(cause);
    }

    /** A failed check, as Kotlin's check. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message, Object value) {
        throw new IllegalStateException(message + value);
    }

    public static void illegalState(String prefix, Object value, String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    /** A required value that is missing. */
    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** A null where a value must be, as Kotlin's null checks. */
    public static void nullArgument(String name) {
        throw new NullPointerException(name + " must not be null");
    }

    public static void runtime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void runtime(String prefix, Object value, String suffix, Throwable cause) {
        throw new RuntimeException(prefix + value + suffix, cause);
    }

    /** A `when` that matched no branch. */
    public static void noWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void assertion(Throwable cause) {
        throw new AssertionError(cause);
    }
}
