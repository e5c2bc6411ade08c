package unnamed;

/** Failures the libraries raise where a check does not hold; each call throws. */
public final class Logger2 {
    private Logger2() {}

    /** A failed requirement, as Kotlin's require. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A failed check, as Kotlin's check. */
    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void received(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /** A required value that is missing. */
    public static void error(String message) {
        throw new NullPointerException(message);
    }

    public static void error(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
