// Stand-in for the Flutter embedding's PlatformViewsController: the Dart side creates and
// disposes platform views with "create" {id, viewType, params} and "dispose" {id} on the
// "flutter/platform_views" channel, as the engine does.
package io.flutter.plugin.platform;

import android.content.Context;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {
    private final PlatformViewRegistry registry = new PlatformViewRegistry();
    private final Map<Integer, PlatformView> views = new HashMap<>();

    public PlatformViewsController(Context context, BinaryMessenger messenger) {
        new MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler((call, result) -> {
            Integer id = call.argument("id");
            switch (call.method) {
                case "create": {
                    String viewType = call.argument("viewType");
                    PlatformViewFactory factory = registry.factories.get(viewType);
                    if (id == null || factory == null || views.containsKey(id)) {
                        result.error("error", "Cannot create platform view " + id + " of type " + viewType, null);
                        return;
                    }
                    views.put(id, factory.create(context, id, call.argument("params")));
                    result.success(null);
                    return;
                }
                case "dispose": {
                    PlatformView view = views.remove(id);
                    if (view == null) {
                        result.error("error", "No platform view " + id, null);
                        return;
                    }
                    view.dispose();
                    result.success(null);
                    return;
                }
                default:
                    result.notImplemented();
            }
        });
    }

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    /** The view the Dart side created under viewId, or null. */
    public PlatformView getPlatformViewById(int viewId) {
        return views.get(viewId);
    }

    /** Disposes every view still shown, as the engine does when it is torn down. */
    public void disposeAll() {
        for (PlatformView view : views.values()) view.dispose();
        views.clear();
    }
}
