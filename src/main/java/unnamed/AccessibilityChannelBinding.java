// Stand-in for the Flutter embedding's AccessibilityChannel, with the member the recovered code reads.
package unnamed;

public class AccessibilityChannelBinding {
    /** The accessibility bridge's message handler (an io.flutter.view.a), or null while none is set. */
    public Object bridgeHandler;
}
