// Stand-in for what CameraX's CameraPresenceProvider calls to refresh the camera list (its presence source's fetch).
package unnamed;

public interface RefreshListener {
    void onRefresh();
}
