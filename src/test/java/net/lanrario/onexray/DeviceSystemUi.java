package net.lanrario.onexray;

import android.app.StatusBarManager;
import android.content.ComponentName;
import android.graphics.drawable.Icon;
import android.service.quicksettings.TileService;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatusBarManager;

/**
 * The device's system UI, which Robolectric does not have: asked to add a quick-settings tile, its
 * user accepts, so it binds the tile, tells it it was added and answers "added".
 */
@Implements(StatusBarManager.class)
public class DeviceSystemUi extends ShadowStatusBarManager {
    @Implementation
    protected void requestAddTileService(ComponentName tile, CharSequence label, Icon icon, Executor executor, Consumer<Integer> result)
            throws ClassNotFoundException {
        Robolectric.buildService(Class.forName(tile.getClassName()).asSubclass(TileService.class)).create().get().onTileAdded();
        executor.execute(() -> result.accept(StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ADDED));
    }
}
