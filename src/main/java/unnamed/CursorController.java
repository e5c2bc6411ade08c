// Stand-in for the Flutter embedding's MouseCursorPlugin, with the members the recovered code uses.
package unnamed;

import java.util.HashMap;

public class CursorController {
    /** Flutter cursor names to PointerIcon types, built on first use. */
    public static HashMap<String, Integer> cursorTypes;

    /** The view whose pointer icon is set (a PointerTargetView). */
    public Object delegate;
}
