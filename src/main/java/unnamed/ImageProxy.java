// Stand-in for a CameraX camera frame (ImageProxy), with the members the recovered code uses; a camera is a device not here.
package unnamed;

import android.graphics.Bitmap;
import android.media.Image;

public abstract class ImageProxy {
    public ImageInfoData imageInfo;
    /** The frame this one wraps. */
    public ImageProxy source;

    public abstract Image toMediaImage();

    public abstract Bitmap toBitmap();

    public abstract void close();
}
