/*
 * Watches a content setting and pushes the current on/off value of one accessibility feature to
 * the bridge each time the setting changes. Subclasses supply that value through isEnabled().
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import io.flutter.view.AccessibilityBridge;
import io.flutter.view.AccessibilityBridge.AccessibilityFeature;

public abstract class SettingObserver extends ContentObserver {
    public final AccessibilityBridge bridge;
    public final AccessibilityFeature feature;

    public SettingObserver(AccessibilityBridge accessibilityBridge, AccessibilityFeature accessibilityFeature) {
        // The no-argument Handler binds to the Looper of the constructing thread, so the observer
        // must be created on a thread that has one.
        super(new Handler());
        bridge = accessibilityBridge;
        feature = accessibilityFeature;
    }

    public abstract boolean isEnabled();

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        // While bridge.isReleased is true, change notifications are dropped and nothing is sent.
        if (!(bridge.isReleased)) {
            bridge.setAccessibilityFeature(feature, isEnabled());
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        // The single-argument callback is routed into the two-argument one, so both paths share
        // the isReleased check.
        onChange(selfChange, null);
    }
}
