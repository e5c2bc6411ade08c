// Stand-in for the Flutter embedding's FlutterEngine: its Dart messenger, its platform views, its
// localization plugin and its plugins.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewsController;
import unnamed.LocaleChannelHandler;
import unnamed.LocalizationChannel;

public class FlutterEngine {
    private final FlutterJNI flutterJNI = new FlutterJNI();
    private final DartExecutor dartExecutor = new DartExecutor(flutterJNI);
    private final PlatformViewsController platformViewsController;
    private final LocaleChannelHandler localizationPlugin;
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        platformViewsController = new PlatformViewsController(context, dartExecutor);
        localizationPlugin = new LocaleChannelHandler(context, new LocalizationChannel(dartExecutor));
        plugins = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor));
    }

    public FlutterJNI getFlutterJNI() {
        return flutterJNI;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    /** Sends the device's locales to Dart and answers its string lookups. */
    public LocaleChannelHandler getLocalizationPlugin() {
        return localizationPlugin;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    /** Detaches the plugins, disposes the platform views and detaches the Dart side. */
    public void destroy() {
        plugins.removeAll();
        platformViewsController.disposeAll();
        flutterJNI.setDartSide(null);
    }
}
