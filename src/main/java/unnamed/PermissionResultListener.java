// Stand-in for a Flutter plugin's permission-request callback, with the members the recovered code uses.
package unnamed;

/** Answers one permission request made over a method channel. */
public interface PermissionResultListener {
    /** Another request is still waiting for the user. */
    void onRequestInProgress();

    void onPermissionResult(boolean granted);
}
