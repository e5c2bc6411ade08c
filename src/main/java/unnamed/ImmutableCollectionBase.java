// Stands for Guava's ImmutableCollection (its constructor is package-private): the base of the immutable key set.
package unnamed;

import java.util.AbstractCollection;

public abstract class ImmutableCollectionBase extends AbstractCollection {
    /** Copies the elements into dst from index 0; returns the index after the last. */
    public int copyIntoArray(Object[] dst) {
        int offset = 0;
        for (Object element : this) {
            dst[offset++] = element;
        }
        return offset;
    }
}
