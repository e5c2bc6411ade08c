/*
 * Builds an InsetsResult from the platform WindowInsets builder. It calls prepare first, then
 * clears the system and stable insets and copies the display cutout and type mask held by the base
 * class onto the result.
 */
package unnamed;

import android.view.WindowInsets;

/**
 * Builds insets with the platform {@link WindowInsets.Builder}.
 */
public class InsetsCompatBuilder extends InsetsBuilderImpl {

    public final WindowInsets.Builder insetsBuilder = new WindowInsets.Builder();

    public InsetsCompatBuilder() {
    }

    @Override
    public InsetsResult build() {
        prepare();
        InsetsResult result = InsetsResult.create(null,
                insetsBuilder.build());
        WindowInsetsImpl impl = result.impl;
        impl.setSystemInsets(null);
        impl.setStableInsets(null);
        impl.setDisplayCutout(mDisplayCutout);
        impl.setTypeMask(mTypeMask);
        return result;
    }

}
