// Stand-in for the Flutter embedding's ActivityAware: a plugin that the engine also attaches to its activity.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);
}
