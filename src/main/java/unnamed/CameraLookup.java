// Stand-in for camera-pipe's internal lookup of a camera by id, with the members the recovered code uses.
package unnamed;

public interface CameraLookup {
    Object lookup(String cameraId);
}
