// Stands for Guava's RegularImmutableMap (package-private there): a map over alternating keys and values.
package unnamed;

import java.util.HashMap;

public final class RegularImmutableMap {
    public final int entryCount;
    private final HashMap table = new HashMap();

    /** keysAndValues holds entryCount pairs: key, value, key, value, ... */
    public RegularImmutableMap(Object[] keysAndValues, int entryCount) {
        this.entryCount = entryCount;
        for (int i = 0; i < entryCount; i++) {
            table.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
    }

    public Object get(Object key) {
        return table.get(key);
    }
}
