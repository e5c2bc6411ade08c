// Stand-in for the Flutter embedding's ActivityPluginBinding: the engine's activity, and the
// activity results it hands to plugins.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import io.flutter.plugin.common.PluginRegistry;

public interface ActivityPluginBinding {
    Activity getActivity();

    void addActivityResultListener(PluginRegistry.ActivityResultListener listener);
}
