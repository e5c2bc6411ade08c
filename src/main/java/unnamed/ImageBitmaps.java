// Stand-in for CameraX's ImageProxy.toBitmap() in its desugared static form.
package unnamed;

import android.graphics.Bitmap;

public final class ImageBitmaps {
    private ImageBitmaps() {}

    public static Bitmap toBitmap(ImageProxy imageProxy) {
        return imageProxy.toBitmap();
    }
}
