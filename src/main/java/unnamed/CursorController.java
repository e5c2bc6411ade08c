// Stand-in for the Flutter embedding's MouseCursorPlugin, with the members the recovered code uses.
package unnamed;

import io.flutter.embedding.engine.systemchannels.MouseCursorChannel;
import java.util.HashMap;

public class CursorController {
    /** Flutter cursor names to PointerIcon types, built on first use. */
    public static HashMap<String, Integer> cursorTypes;

    /** The view whose pointer icon is set (a PointerTargetView). */
    public Object delegate;

    /** Shows the cursors Dart activates on mouseCursorChannel in view. */
    public CursorController(PointerTargetView view, MouseCursorChannel mouseCursorChannel) {
        delegate = view;
        mouseCursorChannel.methodHandler = new MultiRoleHolder(this, (byte) 0);
    }
}
