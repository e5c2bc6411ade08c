/*
 * Sends the Dart side whether the quick settings tile is added. On listen it keeps the sink in the
 * plugin, registers the plugin's preference listener and sends the stored TILE_ADDED flag at once.
 * Cancel clears the sink and unregisters the listener.
 */
package unnamed;

import io.flutter.plugin.common.EventChannel;

import net.lanrario.onexray.tile.VrubiQuickSettingsTileService;

/** The tile-presence stream: the current presence on listen, then each change. */
public final class PresenceCallback implements EventChannel.StreamHandler {
    private final QuickSettingsPlugin plugin;

    public PresenceCallback(QuickSettingsPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        plugin.presenceSink = events;
        plugin.prefs.registerOnSharedPreferenceChangeListener(plugin.presenceListener);
        // A flag that was never stored is sent as false.
        events.success(plugin.prefs.getBoolean(VrubiQuickSettingsTileService.TILE_ADDED, false));
    }

    @Override
    public void onCancel(Object arguments) {
        plugin.presenceSink = null;
        plugin.prefs.unregisterOnSharedPreferenceChangeListener(plugin.presenceListener);
    }
}
