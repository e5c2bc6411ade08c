// Stand-in for CameraX's SessionConfig.ErrorListener, with the members the recovered code uses.
package unnamed;

public interface RangeErrorListener {
    /** The session config has a surface that needs a reset. */
    void onError(RangeState config);
}
