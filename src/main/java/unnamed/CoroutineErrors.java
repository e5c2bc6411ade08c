package unnamed;

/** Rejected input; each call throws. */
public final class CoroutineErrors {
    private CoroutineErrors() {}

    /** A failed requirement, as Kotlin's require. */
    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A null where a value must be, as Kotlin's null checks. */
    public static void failNull(String name) {
        throw new NullPointerException(name + " must not be null");
    }
}
