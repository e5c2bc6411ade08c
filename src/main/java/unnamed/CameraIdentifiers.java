// Stand-in for CameraX's CameraIdentifier factory, with the members the recovered code uses.
package unnamed;

public final class CameraIdentifiers {
    private CameraIdentifiers() {}

    public static CameraIdentifier create(String cameraId, String physicalCameraId, Object cameraInfo) {
        return new CameraIdentifier(cameraId, physicalCameraId, cameraInfo);
    }
}
