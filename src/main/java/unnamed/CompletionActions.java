// Stand-in for camera-pipe-integration's internal completion handler of the surface setup job.
package unnamed;

import android.util.Log;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletionActions {
    private CompletionActions() {}

    /** Logs a failed setup; a cancellation (the setup was stopped) is not logged. */
    public static final Function1<Throwable, Unit> DEFAULT = cause -> {
        if (cause != null && !(cause instanceof CancellationException)) Log.e("CXCP", "Surface setup error!", cause);
        return Unit.INSTANCE;
    };
}
