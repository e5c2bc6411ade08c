package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;
import kotlin.collections.AbstractMutableList;

/**
 * List view over items. The list passed in is stored, not copied, so changes reach the caller's
 * ArrayList directly.
 */
public final class ReversedList extends AbstractMutableList
{
	public final ArrayList items;

	public ReversedList(ArrayList list) {
		super();
		items = list;
	}

	@Override
	public final int getSize() {
		int v = items.size();
		return v;
	}

	@Override
	public final void add(int index, Object element) {
		// Insertion maps its index through its own conversion, separate from the one used by get,
		// set and removeAt.
		int idx = CollectionUtils.toBackingInsertIndex(index, this);
		items.add(idx, element);
	}

	@Override
	public final void clear() {
		items.clear();
	}

	@Override
	public final Object removeAt(int index) {
		Object v;
		int idx = CollectionUtils.toBackingIndex(index, this);
		v = items.remove(idx);
		return v;
	}

	@Override
	public final Object get(int index) {
		Object v;
		int idx = CollectionUtils.toBackingIndex(index, this);
		v = items.get(idx);
		return v;
	}

	@Override
	public final Iterator iterator() {
		// Iterators start at 0; listIterator(index) starts at the given position.
		return new ReversedListIterator(this, 0);
	}

	@Override
	public final ListIterator listIterator() {
		return new ReversedListIterator(this, 0);
	}

	@Override
	public final Object set(int index, Object element) {
		Object prev;
		int idx = CollectionUtils.toBackingIndex(index, this);
		prev = items.set(idx, element);
		return prev;
	}

	@Override
	public final ListIterator listIterator(int index) {
		return new ReversedListIterator(this, index);
	}

}
