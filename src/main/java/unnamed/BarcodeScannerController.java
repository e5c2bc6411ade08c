// Stand-in for the mobile_scanner plugin's MobileScanner, with the members the recovered code uses.
package unnamed;

import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class BarcodeScannerController {
    public DetectionSpeed detectionSpeed;
    /** Set while NORMAL speed waits out detectionTimeoutMs after an analyzed frame. */
    public boolean throttled;
    public long detectionTimeoutMs;
    public boolean invertImage;
    /** Makes an InputImage from a media image and its rotation in degrees. */
    public Function2 imageConverter;
    public BarcodeScanner barcodeScanner;
    public CameraHandle camera;
    public ErrorCallback errorCallback;

    /**
     * Releases a frame once: the first call for a given flag recycles the held bitmap, if any,
     * and closes the frame; later calls do nothing.
     */
    public static void releaseFrame(AtomicBoolean released, Ref.ObjectRef bitmap, ImageProxy imageProxy) {
        if (!released.compareAndSet(false, true)) {
            return;
        }
        Bitmap held = (Bitmap) bitmap.element;
        if (held != null) {
            held.recycle();
        }
        imageProxy.close();
    }
}
