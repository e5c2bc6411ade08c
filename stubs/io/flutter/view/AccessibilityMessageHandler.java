// Stand-in for the Flutter embedding's accessibility message handler: it belongs to the
// accessibility bridge it acts on.
package io.flutter.view;

public final class AccessibilityMessageHandler {
    /** The accessibility bridge. */
    public final AccessibilityBridge bridge;

    public AccessibilityMessageHandler(AccessibilityBridge bridge) {
        this.bridge = bridge;
    }
}
