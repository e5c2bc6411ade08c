// Stand-in for CameraX's internal SessionConfig.ErrorListener.
package unnamed;

public interface SessionErrorListener {
    void onError(RangeState config, SessionError error);
}
