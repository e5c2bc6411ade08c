// kotlinx.coroutines' internal SemaphoreSegment: a segment of a semaphore's waiter queue, with its id and the segment before it.
package unnamed;

public final class SegmentNode {
    public final long id;
    public final SegmentNode prev;
    public final int pointers;

    public SegmentNode(long id, SegmentNode prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }
}
