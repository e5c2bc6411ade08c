// kotlinx.coroutines' internal JobNode as a completion handler: invoked with the job's cause when the job completes (or starts cancelling, if isOnCancelling).
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class CompletionHandlerBase implements Function1<Throwable, Unit> {
    public abstract void onCompletion(Throwable cause);

    public abstract boolean isOnCancelling();

    @Override
    public final Unit invoke(Throwable cause) {
        onCompletion(cause);
        return Unit.INSTANCE;
    }
}
