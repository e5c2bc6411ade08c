// Stand-in for the completer of camera-pipe's camera-list refresh, with the members the recovered code uses.
package unnamed;

import java.util.List;

public interface CameraListCallback {
    void onSuccess(List cameras);

    void onError(Exception error);
}
