// Stands for androidx.core's WindowInsetsCompat.BuilderImpl (package-private), with the members the recovered code uses.
package unnamed;

import android.view.DisplayCutout;

public abstract class InsetsBuilderImpl {
    public DisplayCutout mDisplayCutout;
    public int mTypeMask;

    /** Readies the platform builder before build; the types here are set on it directly. */
    protected void prepare() {}

    public abstract InsetsResult build();
}
