// Stand-in for CameraX's shutdown resolver (kind 2: the CameraX instance's internal shutdown); no camera device is here, so there is nothing to release before it completes.
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CallbackTask implements CallbackToFutureAdapter.Resolver<Object> {
    public final Object target;
    public final byte kind;

    public CallbackTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        completer.set(null);
        return "CameraX shutdownInternal";
    }
}
