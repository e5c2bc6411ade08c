// Stand-in for Play services' ApiMetadata factory (getEmptyInstance).
package unnamed;

public final class ContextBinders {
    private static final ContextBinder EMPTY = new ContextBinder();

    private ContextBinders() {
    }

    public static ContextBinder create() {
        return EMPTY;
    }
}
