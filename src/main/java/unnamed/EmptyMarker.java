// Stand-in for an unidentified library's empty sentinel object, which the recovered code only stores.
package unnamed;

public final class EmptyMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    private EmptyMarker() {
    }
}
