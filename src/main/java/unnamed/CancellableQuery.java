/*
 * Holds what a cancellable credential query needs: the Context, a runner bound to the main looper,
 * and a callback, CancellationSignal and Executor that are set after construction.
 */
package unnamed;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import androidx.credentials.CredentialManagerCallback;

import java.util.concurrent.Executor;

public final class CancellableQuery extends CancellableOperation {

    public CredentialManagerCallback callback;
    public final Context context;
    public CancellationSignal cancellationSignal;
    public final MainRunner mainRunner;
    public Executor executor;

    public CancellableQuery(Context context) {
        super();
        // Throws NullPointerException at once when the context is null.
        context.getClass();
        this.context = context;
        // The Handler is built on the main looper, so the runner posts to the main thread.
        this.mainRunner = new MainRunner(this, new Handler(Looper.getMainLooper()), (byte) 2);
    }
}
