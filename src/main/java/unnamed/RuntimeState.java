// Stand-in for CameraX's internal initialization states (CameraX.InternalInitState), in their order.
package unnamed;

public enum RuntimeState {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZING_ERROR,
    INITIALIZED,
    SHUTDOWN,
}
