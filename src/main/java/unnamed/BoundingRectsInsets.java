/*
 * Answers bounding-rectangle queries by passing them to the wrapped platform WindowInsets, after
 * the type is mapped with InsetsTypes.toPlatformType.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public final class BoundingRectsInsets extends WindowInsetsImpl
{
	public BoundingRectsInsets(WindowInsetsCompat compat, WindowInsets insets) {
		super(compat, insets);
	}

	@Override
	public List<Rect> getBoundingRects(int type) {
		return platformInsets.getBoundingRects(InsetsTypes.toPlatformType(type));
	}

	@Override
	public List<Rect> getBoundingRectsIgnoringVisibility(int type) {
		return platformInsets.getBoundingRectsIgnoringVisibility(InsetsTypes.toPlatformType(type));
	}

	/**
	 * Left empty, so calling it leaves the held insets unchanged.
	 */
	@Override
	public void clearInsets() {
	}

}
