// Stand-in for CameraX's internal CameraInternal.State, with the values the recovered code uses.
package unnamed;

public enum GraphState {
    CLOSING,
    CLOSED
}
