// Stands for androidx.core's WindowInsetsCompat.Impl over the platform insets, which the library keeps package-private.
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import java.util.Collections;
import java.util.List;

public class WindowInsetsImpl {
    public final WindowInsetsCompat host;
    public final WindowInsets platformInsets;

    public WindowInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    public List<Rect> getBoundingRects(int type) {
        return Collections.emptyList();
    }

    public List<Rect> getBoundingRectsIgnoringVisibility(int type) {
        return Collections.emptyList();
    }

    // The base keeps none of what the builder sets, as androidx's Impl does; a subclass may.
    public void clearInsets() {}

    public void setSystemInsets(Insets insets) {}

    public void setStableInsets(Insets insets) {}

    public void setDisplayCutout(DisplayCutout cutout) {}

    public void setTypeMask(int mask) {}
}
