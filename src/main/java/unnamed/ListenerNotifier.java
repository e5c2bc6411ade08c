// Stand-in for camera-pipe's State3AControl completion handler that passes a request's result to its signals, with the members the recovered code uses.
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;

public final class ListenerNotifier implements Function1<Throwable, Unit> {
    private final List signals;

    public ListenerNotifier(List signals, RequestController controller, byte kind) {
        this.signals = signals;
    }

    /** Completes every signal as the request completed: normally, or with its failure. */
    @Override
    public Unit invoke(Throwable cause) {
        for (Object signal : signals) {
            if (cause == null) {
                ((CompletableDeferred) signal).complete(Unit.INSTANCE);
            } else {
                ((CompletableDeferred) signal).completeExceptionally(cause);
            }
        }
        return Unit.INSTANCE;
    }
}
