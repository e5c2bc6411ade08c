// Stands in for the Kotlin stdlib's reversed list iterator (ReversedList.listIterator): it walks
// the backing list's iterator backwards.
package unnamed;

import java.util.ListIterator;

public final class ReversedListIterator implements ListIterator {
    private final ReversedList list;
    private final ListIterator delegate;

    public ReversedListIterator(ReversedList list, int index) {
        this.list = list;
        // Uses the same insert-index conversion as ReversedList.add, since an iterator position
        // sits between elements like an insertion point.
        this.delegate = list.items.listIterator(CollectionUtils.toBackingInsertIndex(index, list));
    }

    @Override public boolean hasNext() { return delegate.hasPrevious(); }
    @Override public boolean hasPrevious() { return delegate.hasNext(); }
    @Override public Object next() { return delegate.previous(); }
    @Override public Object previous() { return delegate.next(); }
    /**
     * For example, size 5 with delegate previousIndex 3 gives 5 - 1 - 3 = 1.
     */
    @Override public int nextIndex() { return list.size() - 1 - delegate.previousIndex(); }
    @Override public int previousIndex() { return list.size() - 1 - delegate.nextIndex(); }
    @Override public void remove() { delegate.remove(); }
    @Override public void set(Object element) { delegate.set(element); }

    @Override
    public void add(Object element) {
        delegate.add(element);
        // Stepping back leaves the new element just behind the reversed cursor, so next() skips it
        // and previous() returns it.
        delegate.previous();
    }
}
