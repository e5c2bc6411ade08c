package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CreateSegmentFunction extends FunctionReferenceImpl implements Function2 {
    /**
     * A shared reference to createSegment. It takes a Long id and the previous segment and returns
     * a new SegmentNode.
     */
    public static final CreateSegmentFunction CREATE_SEGMENT = new CreateSegmentFunction(2, SegmentClass.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public CreateSegmentFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    public final Object invoke(Object obj, Object obj2) {
        // The id arrives boxed, so it is unboxed via Number.
        long longValue = ((Number) obj).longValue();
        SegmentNode previous = (SegmentNode) obj2;
        int i = SegmentClass.marker;
        return new SegmentNode(longValue, previous, 0);
    }
}
