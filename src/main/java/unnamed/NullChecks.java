package unnamed;

public abstract class NullChecks {
    /**
     * Calls failNull with name when value is null.
     */
    public static void requireNonNull(final String name, final Object value) {
        if (value == null) {
            Failures.nullArgument(name);
        }
    }
}
