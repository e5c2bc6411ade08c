// Stand-in for share_plus's internal Share class, with the members the recovered code uses.
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.io.File;

import kotlin.Lazy;

public abstract class ShareHandler {
    public Context context;
    /** The attached activity, or null. */
    public Activity activity;
    /** Gives the FileProvider authority of the plugin. */
    public Lazy authority;
    /** Gives the flags that make the chooser's PendingIntent mutable where needed. */
    public Lazy pendingFlags;

    /** The cache folder that shared files are copied into. */
    public File getShareDirectory() {
        return new File(context.getCacheDir(), "share_plus");
    }

    /** The part of a MIME type before "/", or "*" when there is none. */
    public static String getMainType(String mimeType) {
        if (mimeType == null || !mimeType.contains("/")) {
            return "*";
        }
        return mimeType.substring(0, mimeType.indexOf("/"));
    }
}
