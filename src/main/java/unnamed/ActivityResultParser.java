package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public abstract class ActivityResultParser {
    public ActivityResultContract.SynchronousResult createOptions(Context context, Intent input) {
        return null;
    }

    public abstract Intent createIntent(Context requestContext, Intent intent);

    public abstract Object parseResult(Intent intent, int i);
}
