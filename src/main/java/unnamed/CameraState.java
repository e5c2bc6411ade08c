// Stand-in for camera-pipe's CameraState, the sealed base of a camera's open, closing and closed states.
package unnamed;

public abstract class CameraState {
}
