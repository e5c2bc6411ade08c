// Stand-in for the Flutter embedding's accessibility bridge: while the device's accessibility is on, its message handler answers the
// accessibility channel; its observers of system settings (SettingObserver) keep the accessibility
// features Dart is told of; and it sends accessibility events from the view that hosts the semantics tree.
package io.flutter.view;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import unnamed.AccessibilityChannelBinding;
import unnamed.SettingObserver;

public class AccessibilityBridge {
    /** True once the bridge is released; setting observers then report nothing. */
    public boolean isReleased;

    public final EnumSet<AccessibilityFeature> features = EnumSet.noneOf(AccessibilityFeature.class);

    /** The view that hosts the Flutter semantics tree. */
    public View rootAccessibilityView;

    private final AccessibilityChannelBinding channel;
    private final AccessibilityManager manager;
    private final ContentResolver resolver;
    private final List<SettingObserver> observers = new ArrayList<>();
    private final AccessibilityManager.AccessibilityStateChangeListener stateListener;

    public AccessibilityBridge(View view, AccessibilityChannelBinding channel, AccessibilityManager manager, ContentResolver resolver) {
        this.rootAccessibilityView = view;
        this.channel = channel;
        this.manager = manager;
        this.resolver = resolver;
        AccessibilityMessageHandler handler = new AccessibilityMessageHandler(this);
        stateListener = enabled -> {
            if (!isReleased) channel.bridgeHandler = enabled ? handler : null;
        };
        stateListener.onAccessibilityStateChanged(manager.isEnabled());
        manager.addAccessibilityStateChangeListener(stateListener);
        observe(Settings.Global.getUriFor(Settings.Global.TRANSITION_ANIMATION_SCALE), new SettingObserver(this, AccessibilityFeature.DISABLE_ANIMATIONS) {
            @Override
            public boolean isEnabled() {
                return "0".equals(Settings.Global.getString(resolver, Settings.Global.TRANSITION_ANIMATION_SCALE));
            }
        });
        observe(Settings.Secure.getUriFor("high_text_contrast_enabled"), new SettingObserver(this, AccessibilityFeature.HIGH_CONTRAST) {
            @Override
            public boolean isEnabled() {
                return Settings.Secure.getInt(resolver, "high_text_contrast_enabled", 0) == 1;
            }
        });
    }

    /** Tells Dart the setting's feature now, and again on each change. */
    private void observe(Uri setting, SettingObserver observer) {
        observer.onChange(false);
        resolver.registerContentObserver(setting, false, observer);
        observers.add(observer);
    }

    /** Turns one feature on or off and tells Dart the features that are on. */
    public void setAccessibilityFeature(AccessibilityFeature feature, boolean enabled) {
        if (enabled) features.add(feature);
        else features.remove(feature);
        int flags = 0;
        for (AccessibilityFeature on : features) flags |= on.value;
        channel.setAccessibilityFeatures(flags);
    }

    /** Sends an accessibility event of eventType for the semantics node virtualViewId. */
    public void sendAccessibilityEvent(int virtualViewId, int eventType) {
        if (!manager.isEnabled()) return;
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(rootAccessibilityView.getContext().getPackageName());
        event.setSource(rootAccessibilityView, virtualViewId);
        rootAccessibilityView.getParent().requestSendAccessibilityEvent(rootAccessibilityView, event);
    }

    /** Stops observing the device and answering the channel. */
    public void release() {
        isReleased = true;
        manager.removeAccessibilityStateChangeListener(stateListener);
        for (SettingObserver observer : observers) resolver.unregisterContentObserver(observer);
        channel.bridgeHandler = null;
    }

    /** The accessibility features whose flags Dart is told of. */
    public enum AccessibilityFeature {
        DISABLE_ANIMATIONS(1 << 2),
        BOLD_TEXT(1 << 3),
        HIGH_CONTRAST(1 << 5);

        public final int value;

        AccessibilityFeature(int value) {
            this.value = value;
        }
    }
}
