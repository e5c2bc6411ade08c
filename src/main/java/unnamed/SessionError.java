// Stand-in for CameraX's internal SessionConfig.SessionError, with the values the recovered code uses.
package unnamed;

public enum SessionError {
    SESSION_ERROR_SURFACE_NEEDS_RESET
}
