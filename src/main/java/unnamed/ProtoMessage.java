package unnamed;

public final class ProtoMessage extends GeneratedMessageBase implements Resolvable {
    private static final ProtoMessage DEFAULT_INSTANCE;

    static {
        ProtoMessage instance = new ProtoMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase arg) {
        int i = method - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoBuilderWrapper(DEFAULT_INSTANCE);
                }
                return new ProtoMessage();
            }

            return new RawMessageInfo(DEFAULT_INSTANCE, "\u0001\0", null);
        }
        return Byte.valueOf((byte) 1);
    }
}
