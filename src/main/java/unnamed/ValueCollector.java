// Stand-in for Firebase components' internal LazySet, with the members the recovered code uses.
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ValueCollector {
    /** Providers not yet read; guarded by this. */
    public volatile Set providers = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /** The provided values, or null until the set is first read; guarded by this. */
    public volatile Set values;
}
