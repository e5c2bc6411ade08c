// Stands for androidx.core's WindowInsetsCompat as built on API 35, holding its package-private Impl.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

public final class InsetsResult {
    public WindowInsetsImpl impl;

    public static InsetsResult create(View view, WindowInsets insets) {
        InsetsResult result = new InsetsResult();
        result.impl = new BoundingRectsInsets(WindowInsetsCompat.toWindowInsetsCompat(insets, view), insets);
        return result;
    }
}
