// Stand-in for CameraX's CameraInfo, with the member the recovered code uses.
package unnamed;

public interface StateView {
    /** The lens facing: 0 front, 1 back. */
    int getLensFacing();
}
