// Stand-in for camera-pipe's CameraRequest: the base of the messages its camera device manager takes.
package unnamed;

public abstract class CameraRequest {
}
