// Stand-in for the Flutter embedding's plugin registry of an engine (FlutterEngine.getPlugins).
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    /** Attaches plugin to the engine, and to its activity when the plugin is ActivityAware. */
    void add(FlutterPlugin plugin);
}
