// Stand-in for the Flutter embedding's FlutterView, as the recovered code uses it: the view that shows the mouse cursor.
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class RenderSurfaceView extends View implements PointerTargetView {
    protected RenderSurfaceView(Context context) {
        super(context);
    }
}
