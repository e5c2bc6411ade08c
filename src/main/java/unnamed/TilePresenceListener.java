package unnamed;

import android.content.SharedPreferences;
import io.flutter.plugin.common.EventChannel;

import net.lanrario.onexray.tile.VrubiQuickSettingsTileService;

/** Sends the tile's presence to the listening Dart side whenever the tile service records it. */
public final class TilePresenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final QuickSettingsPlugin plugin;

    public TilePresenceListener(QuickSettingsPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        EventChannel.EventSink sink = plugin.presenceSink;
        if (sink != null && VrubiQuickSettingsTileService.TILE_ADDED.equals(key)) {
            sink.success(prefs.getBoolean(key, false));
        }
    }
}
