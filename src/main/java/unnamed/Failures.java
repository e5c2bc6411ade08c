package unnamed;

/** Failed checks; each call throws. */
public final class Failures {
    private Failures() {}

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }
}
