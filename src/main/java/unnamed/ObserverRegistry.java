// Stand-in for an unidentified library's static observer list, with the members the recovered code uses.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The observers; the list is replaced, never changed in place, under LOCK. */
public final class ObserverRegistry {
    public static final Object LOCK = new Object();
    public static List observers = new ArrayList();

    private ObserverRegistry() {}
}
