// androidx.collection's ScatterSet.SetWrapper (asSet()), whose iterator walks the ScatterSet's slots: set reads its slot arrays.
package unnamed;

import androidx.collection.ScatterSet;

public final class SetOwner {
    public final Slots set;

    public SetOwner(ScatterSet<?> scatterSet) {
        this.set = new Slots(scatterSet);
    }

    /** The set's element and metadata arrays, read as they are at each call. */
    public static final class Slots {
        private final ScatterSet<?> scatterSet;

        Slots(ScatterSet<?> scatterSet) {
            this.scatterSet = scatterSet;
        }

        public Object[] getElements() {
            return scatterSet.elements;
        }

        public long[] getMetadata() {
            return scatterSet.metadata;
        }
    }
}
