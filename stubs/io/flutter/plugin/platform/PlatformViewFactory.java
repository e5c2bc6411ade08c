// Stand-in for the Flutter embedding's PlatformViewFactory.
package io.flutter.plugin.platform;

import android.content.Context;

public abstract class PlatformViewFactory {
    /** Makes the view for one platform view id; args are the Dart side's creation parameters. */
    public abstract PlatformView create(Context context, int viewId, Object args);
}
