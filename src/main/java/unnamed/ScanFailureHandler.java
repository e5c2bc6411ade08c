// Stand-in for the mobile_scanner plugin's scan-failure listener (kind 1 of R8's merged class).
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Ref;

public final class ScanFailureHandler implements OnFailureListener {
    public final BarcodeScannerController controller;
    public final AtomicBoolean released;
    public final Ref.ObjectRef bitmap;
    public final ImageProxy imageProxy;
    public final byte kind;

    public ScanFailureHandler(BarcodeScannerController controller, AtomicBoolean released, Ref.ObjectRef bitmap, ImageProxy imageProxy, byte kind) {
        this.controller = controller;
        this.released = released;
        this.bitmap = bitmap;
        this.imageProxy = imageProxy;
        this.kind = kind;
    }

    // Releases the frame and reports the message, or toString when there is none.
    @Override
    public void onFailure(Exception exc) {
        BarcodeScannerController.releaseFrame(this.released, this.bitmap, this.imageProxy);
        String localizedMessage = exc.getLocalizedMessage();
        this.controller.errorCallback.onError(localizedMessage != null ? localizedMessage : exc.toString());
    }
}
