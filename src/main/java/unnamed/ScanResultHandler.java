// Stand-in for image_picker's internal OnPathReadyListener lambdas of a capture (kind 0 image, 1 video).
package unnamed;

public final class ScanResultHandler {
    public final ImagePickerHandler picker;
    public final byte kind;

    public ScanResultHandler(ImagePickerHandler picker, byte kind) {
        this.picker = picker;
        this.kind = kind;
    }

    /** The scanned file's path answers the call; an image is kept as taken (no resize options). */
    public void onPathReady(String path) {
        picker.finishWithPath(path);
    }
}
