// Stand-in for the Flutter embedding's FlutterEngine: its Dart messenger, its platform views, its
// localization plugin, the system channels its Flutter view uses (key events, accessibility,
// scribe, mouse cursor), and the plugins registered with it, attached to the activity that shows it.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.embedding.engine.systemchannels.MouseCursorChannel;
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener;
import io.flutter.plugin.platform.PlatformViewsController;
import java.util.ArrayList;
import java.util.List;
import unnamed.AccessibilityChannelBinding;
import unnamed.LocaleChannelHandler;
import unnamed.LocalizationChannel;
import unnamed.MultiRoleHolder;

public class FlutterEngine {
    private final FlutterJNI flutterJNI = new FlutterJNI();
    private final DartExecutor dartExecutor = new DartExecutor(flutterJNI);
    private final PlatformViewsController platformViewsController;
    private final LocaleChannelHandler localizationPlugin;
    private final Context context;
    private final List<ActivityResultListener> activityResultListeners = new ArrayList<>();
    private Activity activity;
    private final ActivityPluginBinding activityPluginBinding = new ActivityPluginBinding() {
        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public void addActivityResultListener(ActivityResultListener listener) {
            activityResultListeners.add(listener);
        }
    };
    private final KeyEventChannel keyEventChannel = new KeyEventChannel(dartExecutor);
    private final AccessibilityChannelBinding accessibilityChannel = new AccessibilityChannelBinding(dartExecutor, flutterJNI);
    private final MultiRoleHolder scribeChannel = new MultiRoleHolder(dartExecutor);
    private final MouseCursorChannel mouseCursorChannel = new MouseCursorChannel(dartExecutor);

    public FlutterEngine(Context context) {
        this.context = context;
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

    public PluginRegistry getPlugins() {
        return plugin -> {
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor));
            if (activity != null && plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(activityPluginBinding);
        };
    }

    /** Attaches the engine to the activity that shows it, before any plugin is registered. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
    }

    /** Hands an activity result to the plugins' listeners; true when one took it. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener listener : new ArrayList<>(activityResultListeners)) {
            if (listener.onActivityResult(requestCode, resultCode, data)) return true;
        }
        return false;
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
