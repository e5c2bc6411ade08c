// Stand-in for the Flutter embedding's AccessibilityChannel, with the member the recovered code reads: Dart's
// messages on "flutter/accessibility" go to its message handler (MultiRoleHolder.onMessage), and the accessibility
// features that are on go to Dart.
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMessageCodec;
import io.flutter.plugin.common.JSONMethodCodec;

public class AccessibilityChannelBinding {
    /** The accessibility bridge's message handler (an io.flutter.view.AccessibilityMessageHandler), or null while none is set. */
    public Object bridgeHandler;

    private final FlutterJNI flutterJNI;

    public AccessibilityChannelBinding(BinaryMessenger messenger, FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
        MultiRoleHolder handler = new MultiRoleHolder(this, (byte) 0);
        // The embedding's standard codec hands the handler maps; the stand-in messenger carries JSON.
        messenger.setMessageHandler("flutter/accessibility", (message, reply) -> handler.onMessage(
                JSONMethodCodec.unwrap(JSONMessageCodec.INSTANCE.decodeMessage(message)),
                value -> reply.reply(JSONMessageCodec.INSTANCE.encodeMessage(value))));
    }

    public void setAccessibilityFeatures(int flags) {
        flutterJNI.setAccessibilityFeatures(flags);
    }
}
