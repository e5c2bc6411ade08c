// Stand-in for the Flutter embedding's FlutterEngine: its Dart messenger, its platform views, its
// localization plugin and the system channels its Flutter view uses (key events, accessibility,
// scribe, mouse cursor).
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.embedding.engine.systemchannels.MouseCursorChannel;
import io.flutter.plugin.platform.PlatformViewsController;
import unnamed.AccessibilityChannelBinding;
import unnamed.LocaleChannelHandler;
import unnamed.LocalizationChannel;
import unnamed.MultiRoleHolder;

public class FlutterEngine {
    private final FlutterJNI flutterJNI = new FlutterJNI();
    private final DartExecutor dartExecutor = new DartExecutor(flutterJNI);
    private final PlatformViewsController platformViewsController;
    private final LocaleChannelHandler localizationPlugin;
    private final KeyEventChannel keyEventChannel = new KeyEventChannel(dartExecutor);
    private final AccessibilityChannelBinding accessibilityChannel = new AccessibilityChannelBinding(dartExecutor, flutterJNI);
    private final MultiRoleHolder scribeChannel = new MultiRoleHolder(dartExecutor);
    private final MouseCursorChannel mouseCursorChannel = new MouseCursorChannel(dartExecutor);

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

    public KeyEventChannel getKeyEventChannel() {
        return keyEventChannel;
    }

    public AccessibilityChannelBinding getAccessibilityChannel() {
        return accessibilityChannel;
    }

    /** The "flutter/scribe" channel (kind 28), whose handler the Flutter view's scribe plugin becomes. */
    public MultiRoleHolder getScribeChannel() {
        return scribeChannel;
    }

    public MouseCursorChannel getMouseCursorChannel() {
        return mouseCursorChannel;
    }

    /** Disposes the platform views and detaches the Dart side. */
    public void destroy() {
        platformViewsController.disposeAll();
        flutterJNI.setDartSide(null);
    }
}
