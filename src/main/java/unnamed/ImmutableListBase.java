// Stands for Guava's ImmutableList (its constructor is package-private): the base of the key and value list views.
package unnamed;

import java.util.AbstractList;

public abstract class ImmutableListBase extends AbstractList {
    /** The byte is R8's constructor marker. */
    protected ImmutableListBase(byte marker) {
    }

    /** Copies the elements into dst from index 0; returns the index after the last. */
    public int copyIntoArray(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = get(i);
        }
        return size;
    }
}
