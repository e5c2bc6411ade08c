// Stand-in for the Flutter embedding's LocalizationChannel, with the members the recovered code uses.
package unnamed;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodChannel;

public class LocalizationChannel {
    /** The LocalizedStringSource that answers string lookups, or null before one is set. */
    public Object stringsProvider;

    /** "flutter/localization": setLocale goes to Dart, Localization.getStringResource comes from it. */
    public final MethodChannel channel;

    public LocalizationChannel(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, "flutter/localization", JSONMethodCodec.INSTANCE);
        channel.setMethodCallHandler(new MultiRoleHolder(this, (byte) 0));
    }
}
