/*
 * Presents a map's keys as an immutable set: membership and size come from the map, while
 * iteration and array copies come from the list view of the keys.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableMapKeySet extends ImmutableSetBase {

    /**
     * transient keeps both references out of default Java serialization.
     */
    public final transient AlternatingElementList asList;
    public final transient RegularImmutableMap map;

    public ImmutableMapKeySet(RegularImmutableMap map, AlternatingElementList list) {
        this.map = map;
        this.asList = list;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        return this.asList.copyIntoArray(dst);
    }

    @Override
    public final boolean contains(Object key) {
        // A key counts as present only if its lookup is non-null, which relies on the map holding
        // no null values.
        return this.map.get(key) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.asList.listIterator(0);
    }

    @Override
    public final int size() {
        // Matches the number of map entries, since each key appears once.
        return this.map.entryCount;
    }
}
