package unnamed;

public abstract class NullChecks {
    /**
     * Calls failNull with name s when o is null.
     */
    public static void requireNonNull(final String s, final Object o) {
        if (o == null) {
            CoroutineErrors.failNull(s);
        }
    }
}
