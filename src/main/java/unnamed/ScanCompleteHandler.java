// Stand-in for the mobile_scanner plugin's scan-complete listener.
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Ref;

public final class ScanCompleteHandler implements OnCompleteListener {
    public final AtomicBoolean released;
    public final Ref.ObjectRef bitmap;
    public final ImageProxy imageProxy;

    public ScanCompleteHandler(AtomicBoolean released, Ref.ObjectRef bitmap, ImageProxy imageProxy) {
        this.released = released;
        this.bitmap = bitmap;
        this.imageProxy = imageProxy;
    }

    // Whatever the outcome, the frame is released once the scan ends.
    @Override
    public void onComplete(Task task) {
        BarcodeScannerController.releaseFrame(this.released, this.bitmap, this.imageProxy);
    }
}
