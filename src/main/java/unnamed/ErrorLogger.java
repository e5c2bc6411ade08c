package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Failures the libraries raise where they cannot go on; each call throws. */
public final class ErrorLogger {
    private ErrorLogger() {}

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void log(String message) {
        throw new IllegalStateException(message);
    }

    public static void log(Throwable cause) {
        throw new IllegalArgumentException(cause);
    }

    public static void logError(String message) {
        throw new IllegalStateException(message);
    }

    public static void logError(Throwable cause) {
        throw new AssertionError(cause);
    }

    public static void logInvalidValue(String message, Object value) {
        throw new IllegalArgumentException(message + value);
    }

    public static void logWarning(String message, Object value) {
        throw new IllegalStateException(message + value);
    }

    public static void report(String message, String value) {
        throw new IllegalStateException(message + value);
    }

    public static void failJoined(String prefix, String value, String suffix, Throwable cause) {
        throw new RuntimeException(prefix + value + suffix, cause);
    }

    public static void logSerializationError(String prefix, String value, String suffix, Throwable cause) {
        throw new RuntimeException(prefix + value + suffix, cause);
    }
}
