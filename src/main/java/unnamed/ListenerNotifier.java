// Stand-in for camera-pipe's State3AControl completion handler that passes a request's result to its signals, with the members the recovered code uses.
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;

public final class ListenerNotifier implements Function1<Throwable, Unit> {
    private final List listeners;

    public ListenerNotifier(List listeners, RequestController controller, byte kind) {
        this.listeners = listeners;
    }

    /** Completes every signal as the request completed: normally, or with its failure. */
    @Override
    public Unit invoke(Throwable cause) {
        for (Object listener : listeners) {
            if (cause == null) {
                ((CompletableDeferred) listener).complete(Unit.INSTANCE);
            } else {
                ((CompletableDeferred) listener).completeExceptionally(cause);
            }
        }
        return Unit.INSTANCE;
    }
}
