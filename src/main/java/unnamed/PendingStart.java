package unnamed;

/**
 * A start the tile handed to the app: until elapsedRealtime reaches startedAt, the app's Dart side
 * is told to connect (MainActivity's "startPending", QuickSettingsPlugin's "takeStart").
 */
public final class PendingStart {
    public static volatile long startedAt;

    private PendingStart() {
    }
}
