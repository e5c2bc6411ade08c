// Stand-in for the Flutter embedding's LocalizationChannel, with the members the recovered code uses.
package unnamed;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class LocalizationChannel {
    /** The LocalizedStringSource that answers string lookups, or null before one is set. */
    public Object stringsProvider;

    /** "flutter/localization": setLocale goes to Dart, Localization.getStringResource comes from it. */
    public final MethodChannel channel;

    public LocalizationChannel(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, "flutter/localization", JSONMethodCodec.INSTANCE);
        MultiRoleHolder handler = new MultiRoleHolder(this, (byte) 0);
        // Flutter's JSON codec hands the handler its arguments as a JSONObject; the stand-in codec
        // gives a map, which goes back into JSON here.
        channel.setMethodCallHandler((call, result) -> handler.onMethodCall(new MethodCall(call.method, JSONMethodCodec.wrap(call.arguments)), result));
    }
}
