// Stands in for the Kotlin stdlib's internal reversed-view index helpers (reverseElementIndex,
// reversePositionIndex in ReversedViews.kt).
package unnamed;

import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The backing index of the reversed view's element at index. */
    public static int toBackingIndex(int index, List list) {
        int lastIndex = list.size() - 1;
        if (index >= 0 && index <= lastIndex) {
            return lastIndex - index;
        }
        throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + lastIndex + "].");
    }

    /** The backing position of the reversed view's insertion position index. */
    public static int toBackingInsertIndex(int index, List list) {
        int size = list.size();
        if (index >= 0 && index <= size) {
            return size - index;
        }
        throw new IndexOutOfBoundsException("Position index " + index + " must be in range [0.." + size + "].");
    }
}
