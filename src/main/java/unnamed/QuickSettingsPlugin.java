/*
 * Connects a Flutter method channel and event channel to Android quick-settings tile features. The
 * constructor binds both channels to the given messenger and opens private SharedPreferences. It
 * installs TileCallback and PresenceCallback, each holding this plugin. handleMethodCall answers
 * "takeStart" from a shared start timestamp and "addTile" through StatusBarManager, falling back
 * to "manual" when the system request cannot be made. Any other method gets notImplemented.
 * presenceSink starts null and is mutable.
 */
package unnamed;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.EventChannel;
import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.SystemClock;

import com.vrubivpn.android.R;

import net.lanrario.onexray.MainActivity;
import net.lanrario.onexray.tile.VrubiQuickSettingsTileService;

public final class QuickSettingsPlugin {
    private static final String PREFERENCES_NAME = "vrubi-quick-settings";

    public final MainActivity activity;
    public final MethodChannel tileChannel;
    public final EventChannel presenceChannel;
    public final SharedPreferences prefs;
    public final TilePresenceListener presenceListener;
    public EventChannel.EventSink presenceSink;

    public QuickSettingsPlugin(MainActivity activity, BinaryMessenger messenger) {
        // Fails with NullPointerException at once when the messenger is null.
        messenger.getClass();
        this.activity = activity;
        this.tileChannel = new MethodChannel(messenger, "com.vrubivpn.android/quick-settings");
        this.presenceChannel = new EventChannel(messenger, "com.vrubivpn.android/quick-settings/tile-presence");
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        sharedPreferences.getClass();
        this.prefs = sharedPreferences;

        // Built before the handlers are installed, so it exists before either channel can call in.
        this.presenceListener = new TilePresenceListener(this);
        tileChannel.setMethodCallHandler(new TileCallback(this));
        presenceChannel.setStreamHandler(new PresenceCallback(this));
    }

    public static final void handleMethodCall(QuickSettingsPlugin plugin, MethodCall call, MethodChannel.Result result) {
        call.getClass();
        String method = call.method;
        if (method.equals("takeStart")) {
            // Reports whether the stored elapsedRealtime deadline is still ahead. For example,
            // startedAt 5000 and now 4000 give true.
            boolean started = SystemClock.elapsedRealtime() < PendingStart.startedAt;
            // Cleared after reading, so a start is reported only once. Later calls return false
            // because elapsedRealtime is never below 0.
            PendingStart.startedAt = 0;
            result.success(started);
            return;
        }
        if (method.equals("addTile")) {
            Context context = plugin.activity;
            // requestAddTileService exists only from API 33 (TIRAMISU), so older devices get
            // "manual".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                result.success("manual");
                return;
            }
            StatusBarManager statusBarManager = context.getSystemService(StatusBarManager.class);
            if (statusBarManager == null) {
                result.success("manual");
                return;
            }
            // Read before the request, so the callback compares against the value current at
            // request time.
            long markedAt = AddTileMarker.markedAt;
            try {
                // On this path the result is not answered here. AddTileCallback receives it and
                // answers it later on the main executor.
                statusBarManager.requestAddTileService(
                        new ComponentName(context, VrubiQuickSettingsTileService.class),
                        context.getString(R.string.vrubi_app_name),
                        Icon.createWithResource(context, R.drawable.vrubi_status_icon),
                        context.getMainExecutor(),
                        new AddTileCallback(result, plugin, markedAt));
                return;
            } catch (RuntimeException e) {
                result.success("manual");
                return;
            }
        }
        result.notImplemented();
    }
}
