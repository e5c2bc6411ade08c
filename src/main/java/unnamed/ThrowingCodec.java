package unnamed;

public final class ThrowingCodec implements r91 {
    public static final ThrowingCodec INSTANCE = new ThrowingCodec();

    static {
        // Runs once when the class loads, after INSTANCE is assigned.
        vl1.q(vl1.k(tt2.class, new ct2(1, st2.DEFAULT)));
        vl1.q(vl1.k(tt2.class, new ct2(2, st2.DEFAULT)));
        vl1.q(vl1.k(tt2.class, new ct2(3, st2.DEFAULT)));
        vl1.q(vl1.k(tt2.class, new ct2(4, st2.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Every encode call throws; this codec never writes output.
        throw ft.k(obj);
    }
}
