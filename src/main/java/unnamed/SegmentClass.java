// kotlinx.coroutines' internal SemaphoreKt, the owner of createSegment: marker is its segment size (SEGMENT_SIZE).
package unnamed;

public final class SegmentClass {
    public static final int marker = 16;
}
