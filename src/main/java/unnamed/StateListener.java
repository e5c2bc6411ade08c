// Stand-in for CameraX's CameraConfig given to a camera (setExtendedConfig's argument).
package unnamed;

public interface StateListener {
}
