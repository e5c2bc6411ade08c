package unnamed;

public final class ProtoMessage2 extends GeneratedMessageBase implements Resolvable {
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    private int bitField0;
    private double valueX;
    private double valueY;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase other) {
        switch (method - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoMessage2();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = other == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final double getValueX() {
        return this.valueX;
    }

    public final double getValueY() {
        return this.valueY;
    }
}
