// Stand-in for CameraX's CameraIdentifier, with the members the recovered code uses.
package unnamed;

public final class CameraIdentifier {
    public final String cameraId;
    public final String physicalCameraId;
    public final Object cameraInfo;

    public CameraIdentifier(String cameraId, String physicalCameraId, Object cameraInfo) {
        this.cameraId = cameraId;
        this.physicalCameraId = physicalCameraId;
        this.cameraInfo = cameraInfo;
    }
}
