package unnamed;

import android.os.Handler;
import android.os.ResultReceiver;

/** The controller's ResultReceiver on the main looper (kind 2 is CancellableQuery's). */
public final class MainRunner extends ResultReceiver {
    public MainRunner(Object owner, Handler handler, byte kind) {
        super(handler);
    }
}
