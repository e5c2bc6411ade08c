package unnamed;

/** The elapsedRealtime at which the system last added the tile (its onTileAdded). */
public final class AddTileMarker {
    public static volatile long markedAt;

    private AddTileMarker() {
    }
}
