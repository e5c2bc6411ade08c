// Stand-in for the camera-pipe internal that holds a pending camera open, with the members the recovered code uses.
package unnamed;

public class CameraOpenState {
    public Object value;

    /** The camera open in progress, or null. */
    public Object pendingOpen;
}
