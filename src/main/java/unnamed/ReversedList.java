/*
 * A list view over an ArrayList. Reads, writes and removals by index map each view index to a
 * backing index through CollectionUtils, and iterators come from ReversedListIterator. Every
 * change goes straight to the backing list, which size and clear also use directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;
import kotlin.collections.AbstractMutableList;

public final class ReversedList extends AbstractMutableList
{
	public final ArrayList items;

	public ReversedList(ArrayList list) {
		super();
		items = list;
	}

	@Override
	public final int getSize() {
		return items.size();
	}

	@Override
	public final void add(int index, Object element) {
		// Insertion uses a separate mapping because an insert index may equal the size, one past
		// the last element.
		items.add(CollectionUtils.toBackingInsertIndex(index, this), element);
	}

	@Override
	public final void clear() {
		items.clear();
	}

	@Override
	public final Object removeAt(int index) {
		return items.remove(CollectionUtils.toBackingIndex(index, this));
	}

	@Override
	public final Object get(int index) {
		return items.get(CollectionUtils.toBackingIndex(index, this));
	}

	@Override
	public final Iterator iterator() {
		// Both no-argument iterator forms start at position 0 of the view.
		return new ReversedListIterator(this, 0);
	}

	@Override
	public final ListIterator listIterator() {
		return new ReversedListIterator(this, 0);
	}

	@Override
	public final Object set(int index, Object element) {
		return items.set(CollectionUtils.toBackingIndex(index, this), element);
	}

	@Override
	public final ListIterator listIterator(int index) {
		return new ReversedListIterator(this, index);
	}

}
