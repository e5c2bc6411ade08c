// Stand-in for CameraX's CameraConfig.
package unnamed;

public interface StateConfig {
}
