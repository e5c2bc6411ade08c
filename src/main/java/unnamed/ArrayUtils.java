package unnamed;

import kotlin.collections.AbstractMutableList;

public abstract class ArrayUtils
{
	/**
	 * Nulls slots fromIndex inclusive to toIndex exclusive; does nothing when fromIndex >= toIndex.
	 */
	public static final void clearRange(Object[] array, int fromIndex, int toIndex) {
		array.getClass();
		while (fromIndex < toIndex) {
			array[fromIndex] = null;
			fromIndex = fromIndex + 1;
		}
	}

	/**
	 * Prints length elements from index offset; an element identical to thisCollection prints as a placeholder.
	 */
	public static final String toStringRange(Object[] array, int offset, int length, AbstractMutableList thisCollection) {
		StringBuilder builder = new StringBuilder(length * 3 + 2);
		builder.append("[");
		int n = 0;
		while (n < length) {
			if (n > 0) builder.append(", ");
			Object obj = array[offset + n];
			if (obj == thisCollection) builder.append("(this Collection)");
			else builder.append(obj);
			n = n + 1;
		}
		builder.append("]");
		return builder.toString();
	}

}
