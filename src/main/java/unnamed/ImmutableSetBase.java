/*
 * Base for immutable sets that supplies Set-contract equality and hashing built on the subclass's
 * size, containsAll and iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSetBase extends ImmutableCollectionBase implements Set {
    public transient ImmutableListBase elementList;

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof Set) {
            try {
                Set set = (Set) other;
                // Equal sizes plus containment in one direction prove equality, since a set holds
                // no duplicates.
                if (size() == set.size() && containsAll(set)) {
                    return true;
                }
                return false;
            } catch (NullPointerException e) {
                return false;
            } catch (ClassCastException e2) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Sums element hashes with null counting as 0, as the Set contract requires, so order
            // does not matter; e.g. {1, 2} hashes to 3.
            int it = next != null ? next.hashCode() : 0;
            hash += it;
        }
        return hash;
    }
}
