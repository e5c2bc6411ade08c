package unnamed;

import kotlin.collections.AbstractMutableList;

public abstract class ArrayUtils
{
	/**
	 * Nulls slots l inclusive to m exclusive; does nothing when l >= m.
	 */
	public static final void clearRange(Object[] array, int l, int m) {
		array.getClass();
		while (l < m) {
			array[l] = null;
			l = l + 1;
		}
	}

	/**
	 * Prints l elements from index r; an element identical to t prints as a placeholder.
	 */
	public static final String toStringRange(Object[] array, int r, int l, AbstractMutableList t) {
		StringBuilder builder = new StringBuilder(l * 3 + 2);
		builder.append("[");
		int n = 0;
		while (n < l) {
			if (n > 0) builder.append(", ");
			Object obj = array[r + n];
			if (obj == t) builder.append("(this Collection)");
			else builder.append(obj);
			n = n + 1;
		}
		builder.append("]");
		return builder.toString();
	}

}
