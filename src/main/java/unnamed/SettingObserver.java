package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import io.flutter.view.b;
import io.flutter.view.e;

public abstract class SettingObserver extends ContentObserver {
    public final e bridge;
    public final b feature;

    public SettingObserver(e accessibilityBridge, b accessibilityFeature) {
        // new Handler() binds to the calling thread's Looper, so this observer must be constructed
        // on a thread that has one.
        super(new Handler());
        bridge = accessibilityBridge;
        feature = accessibilityFeature;
    }

    public abstract boolean isEnabled();

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        // While bridge.u is true, change notifications are dropped and nothing is sent.
        if (!(bridge.u)) {
            bridge.m(feature, isEnabled());
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Forwards with a null Uri, so both callback forms report the same way.
        onChange(selfChange, null);
    }
}
