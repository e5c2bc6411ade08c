// Stand-in for the camera-pipe sealed base whose field-less objects CameraIdKind lists.
package unnamed;

public abstract class Kind {
}
