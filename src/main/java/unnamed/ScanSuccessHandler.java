// Stand-in for the mobile_scanner plugin's scan-success lambda; the plugin's delivery of barcodes to Dart is not part of it.
package unnamed;

import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Bundles one frame's scan state (controller, camera frame, ML Kit input image, release flag and
 * bitmap reference) into a Kotlin Function1 that the success path invokes with the scan's result
 * object, answering Unit.
 */
public final class ScanSuccessHandler implements Function1<Object, Unit> {
    public final BarcodeScannerController controller;
    public final ImageProxy imageProxy;
    public final InputImage inputImage;
    /**
     * The same kind of flag that the complete and failure handlers pass to releaseFrame.
     */
    public final AtomicBoolean released;
    public final Ref.ObjectRef bitmap;

    public ScanSuccessHandler(BarcodeScannerController controller, ImageProxy imageProxy, InputImage inputImage, AtomicBoolean released, Ref.ObjectRef bitmap) {
        this.controller = controller;
        this.imageProxy = imageProxy;
        this.inputImage = inputImage;
        this.released = released;
        this.bitmap = bitmap;
    }

    @Override
    public Unit invoke(Object barcodes) {
        return Unit.INSTANCE;
    }
}
