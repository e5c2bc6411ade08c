// kotlinx.coroutines' internal SemaphoreKt, the owner of createSegment, with its segment size (SEGMENT_SIZE).
package unnamed;

public final class SemaphoreKt {
    public static final int SEGMENT_SIZE = 16;
}
