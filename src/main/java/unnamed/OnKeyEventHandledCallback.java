// Stand-in for the Flutter embedding's KeyboardManager.Responder.OnKeyEventHandledCallback.
package unnamed;

/** Told whether the framework handled a key event. */
public interface OnKeyEventHandledCallback {
    void onKeyEventHandled(boolean handled);
}
