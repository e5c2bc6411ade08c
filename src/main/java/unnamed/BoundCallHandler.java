// Stand-in for the Flutter embedding's ScribeChannel call handler (kind 22: the parsing handler bound to its channel holder).
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class BoundCallHandler implements MethodChannel.MethodCallHandler {
    public final Object owner;
    public final byte kind;

    public BoundCallHandler(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Calls are served by the scribe method handler, which the holder keeps as its target; with
        // none set the call is dropped unanswered, as the embedding does. No scribe handler exists in
        // this build, so a set one could answer no method.
        if (((MultiRoleHolder) owner).target == null) {
            return;
        }
        result.notImplemented();
    }
}
