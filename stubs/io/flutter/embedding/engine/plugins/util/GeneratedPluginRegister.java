// Stand-in for the Flutter embedding's GeneratedPluginRegister: registers the plugins that the
// Flutter tool lists in io.flutter.plugins.GeneratedPluginRegistrant, when the app has one.
package io.flutter.embedding.engine.plugins.util;

import android.util.Log;
import io.flutter.embedding.engine.FlutterEngine;
import java.lang.reflect.InvocationTargetException;

public final class GeneratedPluginRegister {
    private GeneratedPluginRegister() {}

    public static void registerGeneratedPlugins(FlutterEngine flutterEngine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getDeclaredMethod("registerWith", FlutterEngine.class)
                    .invoke(null, flutterEngine);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.w("GeneratedPluginsRegister", "No GeneratedPluginRegistrant: no plugins to register.");
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e("GeneratedPluginsRegister", "Tried to register plugins but failed", e);
        }
    }
}
