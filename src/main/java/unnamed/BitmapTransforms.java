// Stand-in for the mobile_scanner plugin's bitmap color inversion.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public final class BitmapTransforms {
    private BitmapTransforms() {}

    /** A new bitmap with each color channel inverted; alpha is kept. */
    public static Bitmap transform(Bitmap bitmap) {
        Bitmap inverted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] {
                -1f, 0f, 0f, 0f, 255f,
                0f, -1f, 0f, 0f, 255f,
                0f, 0f, -1f, 0f, 255f,
                0f, 0f, 0f, 1f, 0f})));
        new Canvas(inverted).drawBitmap(bitmap, 0f, 0f, paint);
        return inverted;
    }
}
