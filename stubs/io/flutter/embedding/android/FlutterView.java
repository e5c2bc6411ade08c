// Stand-in for the Flutter embedding's FlutterView, the view that shows the Dart UI (RenderSurfaceView in the
// recovered files). Attached to an engine it creates what the real view creates: the keyboard manager, the mouse
// cursor and scribe plugins and the accessibility bridge; and it hands Dart its size and the window insets it
// reads, the caption bar's through androidx.core's insets (BoundingRectsInsets).
package io.flutter.embedding.android;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import androidx.core.view.WindowInsetsCompat;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.editing.ScribePlugin;
import io.flutter.view.AccessibilityBridge;
import unnamed.CursorController;
import unnamed.InsetsResult;
import unnamed.RenderSurfaceView;

public class FlutterView extends RenderSurfaceView {
    private FlutterEngine flutterEngine;
    private KeyboardManager keyboardManager;
    private AccessibilityBridge accessibilityBridge;
    private int[] viewPadding = new int[4];
    private int[] viewInsets = new int[4];

    public FlutterView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void attachToFlutterEngine(FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
        keyboardManager = new KeyboardManager(this, flutterEngine.getDartExecutor(), flutterEngine.getKeyEventChannel());
        new CursorController(this, flutterEngine.getMouseCursorChannel());
        new ScribePlugin(this, getContext().getSystemService(InputMethodManager.class), flutterEngine.getScribeChannel());
        accessibilityBridge = new AccessibilityBridge(this, flutterEngine.getAccessibilityChannel(),
                getContext().getSystemService(AccessibilityManager.class), getContext().getContentResolver());
        sendViewportMetricsToFlutter();
    }

    public void detachFromFlutterEngine() {
        accessibilityBridge.release();
        flutterEngine.getScribeChannel().target = null;
        flutterEngine.getMouseCursorChannel().methodHandler = null;
        flutterEngine = null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return (flutterEngine != null && keyboardManager.handleEvent(event)) || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        sendViewportMetricsToFlutter();
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        WindowInsets newInsets = super.onApplyWindowInsets(insets);
        Insets bars = insets.getInsets(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
        Insets ime = insets.getInsets(WindowInsets.Type.ime());
        int top = bars.top;
        // The padding grows to the caption bar's bounding rects, which sit at the window's top.
        for (Rect rect : InsetsResult.create(this, insets).impl.getBoundingRects(WindowInsetsCompat.Type.captionBar())) {
            top = Math.max(top, rect.bottom);
        }
        viewPadding = new int[] {top, bars.right, bars.bottom, bars.left};
        viewInsets = new int[] {ime.top, ime.right, ime.bottom, ime.left};
        sendViewportMetricsToFlutter();
        return newInsets;
    }

    private void sendViewportMetricsToFlutter() {
        if (flutterEngine == null) return;
        flutterEngine.getFlutterJNI().setViewportMetrics(getResources().getDisplayMetrics().density, getWidth(), getHeight(), viewPadding, viewInsets);
    }
}
