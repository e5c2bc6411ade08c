// Stand-in for the Flutter embedding's ScribeChannel call handler (kind 22: the parsing handler bound to its channel holder).
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.editing.ScribePlugin;

public final class BoundCallHandler implements MethodChannel.MethodCallHandler {
    public final Object owner;
    public final byte kind;

    public BoundCallHandler(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Calls go to the scribe handler, which the holder keeps as its target; with none set the call
        // is dropped unanswered, as the embedding does.
        ScribePlugin handler = (ScribePlugin) ((MultiRoleHolder) owner).target;
        if (handler == null) {
            return;
        }
        try {
            switch (call.method) {
                case "Scribe.isFeatureAvailable":
                    result.success(handler.isFeatureAvailable());
                    return;
                case "Scribe.isStylusHandwritingAvailable":
                    result.success(handler.isStylusHandwritingAvailable());
                    return;
                case "Scribe.startStylusHandwriting":
                    handler.startStylusHandwriting();
                    result.success(null);
                    return;
                default:
                    result.notImplemented();
            }
        } catch (IllegalStateException e) {
            result.error("error", e.getMessage(), null);
        }
    }
}
