// Stand-in for CameraX's internal SessionConfig.ErrorListener.
package unnamed;

public interface SessionErrorListener {
    void onError(SessionConfig config, SessionError error);
}
