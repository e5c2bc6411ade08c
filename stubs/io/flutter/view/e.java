// Stand-in for the Flutter embedding's accessibility bridge, under the name the recovered files
// use (io.flutter.view.e): it keeps the accessibility features that the platform settings turn on,
// and sends accessibility events from the view that hosts the semantics tree.
package io.flutter.view;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.EnumSet;

public class e {
    /** True once the bridge is released; setting observers then report nothing. */
    public boolean u;

    public final EnumSet<b> features = EnumSet.noneOf(b.class);

    /** The view that hosts the Flutter semantics tree. */
    public View a;

    /** Turns one feature on or off. */
    public void m(b feature, boolean enabled) {
        if (enabled) features.add(feature);
        else features.remove(feature);
    }

    /** Sends an accessibility event of eventType for the semantics node virtualViewId. */
    public void h(int virtualViewId, int eventType) {
        AccessibilityManager manager = (AccessibilityManager) a.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (!manager.isEnabled()) return;
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(a.getContext().getPackageName());
        event.setSource(a, virtualViewId);
        a.getParent().requestSendAccessibilityEvent(a, event);
    }
}
