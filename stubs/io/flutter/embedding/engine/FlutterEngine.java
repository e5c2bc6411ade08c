// Stand-in for the Flutter embedding's FlutterEngine: its Dart messenger, its platform views and
// its localization plugin.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformViewsController;
import unnamed.LocaleChannelHandler;
import unnamed.LocalizationChannel;

public class FlutterEngine {
    private final FlutterJNI flutterJNI = new FlutterJNI();
    private final DartExecutor dartExecutor = new DartExecutor(flutterJNI);
    private final PlatformViewsController platformViewsController;
    private final LocaleChannelHandler localizationPlugin;

    public FlutterEngine(Context context) {
        platformViewsController = new PlatformViewsController(context, dartExecutor);
        localizationPlugin = new LocaleChannelHandler(context, new LocalizationChannel(dartExecutor));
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

    /** Disposes the platform views and detaches the Dart side. */
    public void destroy() {
        platformViewsController.disposeAll();
        flutterJNI.setDartSide(null);
    }
}
