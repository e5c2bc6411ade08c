package unnamed;

import android.app.StatusBarManager;
import io.flutter.plugin.common.MethodChannel;
import java.util.function.Consumer;

import net.lanrario.onexray.tile.VrubiQuickSettingsTileService;

/** Answers addTile with the system's result: "added", "already-added", "not-added" or "manual". */
public final class AddTileCallback implements Consumer<Integer> {
    private final MethodChannel.Result result;
    private final QuickSettingsPlugin plugin;
    private final long markedAt;

    public AddTileCallback(MethodChannel.Result result, QuickSettingsPlugin plugin, long markedAt) {
        this.result = result;
        this.plugin = plugin;
        this.markedAt = markedAt;
    }

    @Override
    public void accept(Integer code) {
        // The tile service's onTileAdded since the request also means the tile was added.
        boolean added = code == StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ADDED || AddTileMarker.markedAt != markedAt;
        boolean present = added || code == StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ALREADY_ADDED;
        if (present) {
            // An already added tile gets no onTileAdded: its presence is recorded here too.
            plugin.prefs.edit().putBoolean(VrubiQuickSettingsTileService.TILE_ADDED, true).apply();
        }
        // Any other code means the system could not ask: the user adds the tile by hand.
        result.success(added ? "added" : present ? "already-added"
                : code == StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_NOT_ADDED ? "not-added" : "manual");
    }
}
