package unnamed;

/** A failed requirement, as Kotlin's require; the call throws. */
public final class Requirements {
    private Requirements() {}

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
