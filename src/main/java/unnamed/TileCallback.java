/*
 * Forwards each method call on the channel this handler serves, with its result, to
 * QuickSettingsPlugin's static handler, along with the plugin given at construction.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The quick-settings channel's handler. */
public final class TileCallback implements MethodChannel.MethodCallHandler {
    private final QuickSettingsPlugin plugin;

    public TileCallback(QuickSettingsPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        QuickSettingsPlugin.handleMethodCall(plugin, call, result);
    }
}
