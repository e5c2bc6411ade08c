/*
 * Immutable list view over an array that stores elements in interleaved pairs and exposes one slot
 * of each pair, so length counts pairs, not array entries.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class AlternatingElementList extends ImmutableListBase {
    public final transient Object[] elements;
    public final transient boolean startsWithValue;
    public final transient int length;

    public AlternatingElementList(Object[] elements, int startsWithValue, int length) {
        super((byte) 0);
        this.elements = elements;
        // Any nonzero int sets the flag.
        this.startsWithValue = startsWithValue != 0;
        this.length = length;
    }

    // Entries are interleaved in pairs; the flag picks the second slot of each pair.
    @Override
    public final Object get(int index) {
        // Bounds are checked against length, not the array, so the array must hold at least
        // 2*length entries (plus one with the flag set) or get throws on the array access.
        Preconditions.checkElementIndex(index, this.length);
        // Index i reads slot 2i, or 2i+1 when the flag is set; e.g. index 3 with the flag reads
        // elements[7].
        Object value = this.elements[(index << 1) + (this.startsWithValue ? 1 : 0)];
        // A null in the chosen slot throws instead of being returned.
        Objects.requireNonNull(value);
        return value;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
