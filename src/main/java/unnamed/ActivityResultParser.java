/*
 * Abstract base whose subclasses build the Intent to launch and turn a returned Intent and result
 * code into a value; no synchronous result is offered unless a subclass overrides it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public abstract class ActivityResultParser {
    public ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Intent input) {
        return null;
    }

    public abstract Intent createIntent(Context context, Intent intent);

    public abstract Object parseResult(Intent intent, int resultCode);
}
