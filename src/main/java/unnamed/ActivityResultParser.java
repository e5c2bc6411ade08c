package unnamed;

import android.content.Intent;

public abstract class ActivityResultParser {
    public CaptureConfigWrapper createOptions(RequestContext context, Intent input) {
        return null;
    }

    public abstract Intent createIntent(RequestContext requestContext, Intent intent);

    public abstract Object parseResult(Intent intent, int i);
}
