// Stand-in for the Flutter embedding's MouseCursorChannel: Dart's "activateSystemCursor" {device, kind} on
// "flutter/mousecursor" goes to the mouse cursor plugin's handler, once the Flutter view has set one.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import unnamed.MultiRoleHolder;

public class MouseCursorChannel {
    /** The mouse cursor plugin's handler (its setCursor), or null while none is set. */
    public MultiRoleHolder methodHandler;

    public MouseCursorChannel(BinaryMessenger messenger) {
        new MethodChannel(messenger, "flutter/mousecursor").setMethodCallHandler((call, result) -> {
            if (methodHandler == null) return;
            if (!call.method.equals("activateSystemCursor")) {
                result.notImplemented();
                return;
            }
            try {
                methodHandler.setCursor(call.argument("kind"));
            } catch (Exception e) {
                result.error("error", "Error when setting cursors: " + e.getMessage(), null);
                return;
            }
            result.success(true);
        });
    }
}
