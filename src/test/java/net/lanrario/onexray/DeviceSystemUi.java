package net.lanrario.onexray;

import android.app.PendingIntent;
import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Binder;
import android.os.Bundle;
import android.service.quicksettings.IQSService;
import android.service.quicksettings.IQSTileService;
import android.service.quicksettings.TileService;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatusBarManager;

/**
 * The device's system UI, which Robolectric does not have: asked to add a quick-settings tile, its
 * user accepts, so it binds the tile, tells it it was added and answers "added". It binds a tile
 * with its own binder (IQSService), through which the tile starts what it hands the system UI.
 */
@Implements(StatusBarManager.class)
public class DeviceSystemUi extends ShadowStatusBarManager {
    @Implementation
    protected void requestAddTileService(ComponentName tile, CharSequence label, Icon icon, Executor executor, Consumer<Integer> result)
            throws ClassNotFoundException {
        Robolectric.buildService(Class.forName(tile.getClassName()).asSubclass(TileService.class)).create().get().onTileAdded();
        executor.execute(() -> result.accept(StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ADDED));
    }

    /** Binds tile as the system UI does; the tile's binder, which takes listening and clicks. */
    public static IQSTileService bind(TileService tile) {
        Binder systemUi = new Binder();
        Object service = Proxy.newProxyInstance(IQSService.class.getClassLoader(), new Class<?>[] {IQSService.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "asBinder":
                    return systemUi;
                case "getTile":
                    return tile.getQsTile();
                case "startActivity":
                    // The panel collapses and what the tile handed over starts.
                    ((PendingIntent) args[1]).send();
                    return null;
                default:
                    return method.getReturnType() == boolean.class ? false : null;
            }
        });
        systemUi.attachInterface((IQSService) service, IQSService.class.getName());
        Bundle extras = new Bundle();
        extras.putBinder(TileService.EXTRA_SERVICE, systemUi);
        extras.putBinder(TileService.EXTRA_TOKEN, new Binder());
        return IQSTileService.Stub.asInterface(tile.onBind(new Intent().putExtras(extras)));
    }
}
