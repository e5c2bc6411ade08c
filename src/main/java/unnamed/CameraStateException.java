// Stand-in for CameraX's CameraControl.OperationCanceledException, with the members the recovered code uses.
package unnamed;

public final class CameraStateException extends Exception {
    public CameraStateException(String message) {
        super(message);
    }
}
