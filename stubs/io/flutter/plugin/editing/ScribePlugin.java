// Stand-in for the Flutter embedding's ScribePlugin: the scribe channel's handler, answered by the input method
// manager for the Flutter view.
package io.flutter.plugin.editing;

import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import unnamed.MultiRoleHolder;

public class ScribePlugin {
    private final View view;
    private final InputMethodManager inputMethodManager;

    /** Becomes the handler of scribeChannel (MultiRoleHolder kind 28). */
    public ScribePlugin(View view, InputMethodManager inputMethodManager, MultiRoleHolder scribeChannel) {
        this.view = view;
        this.inputMethodManager = inputMethodManager;
        scribeChannel.target = this;
    }

    public boolean isFeatureAvailable() {
        return Build.VERSION.SDK_INT >= 34 && isStylusHandwritingAvailable();
    }

    public boolean isStylusHandwritingAvailable() {
        return inputMethodManager.isStylusHandwritingAvailable();
    }

    public void startStylusHandwriting() {
        inputMethodManager.startStylusHandwriting(view);
    }
}
