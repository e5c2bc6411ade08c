// Stand-in for CameraX's Camera, with the member the recovered code uses.
package unnamed;

public interface StateProvider {
    StateView getCurrentState();
}
