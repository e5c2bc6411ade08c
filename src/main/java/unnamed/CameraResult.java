// Stand-in for camera-pipe's result of an attempt to open a camera: the opened camera or the error.
package unnamed;

public final class CameraResult {
    public final Object camera;
    public final CameraError error;

    /** The mask is that of Kotlin's default arguments; the given values are kept as they are. */
    public CameraResult(Object camera, CameraError error, byte mask) {
        this.camera = camera;
        this.error = error;
    }
}
