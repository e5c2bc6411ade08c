// Stand-in for the Flutter embedding's MouseCursorPlugin.MouseCursorViewDelegate, with the member the recovered code uses.
package unnamed;

import android.view.PointerIcon;

public interface PointerTargetView {
    void setPointerIcon(PointerIcon icon);
}
