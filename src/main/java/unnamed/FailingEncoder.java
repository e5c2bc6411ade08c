package unnamed;

/**
 * Every encode call throws. Loading the class registers two ProtoMessage3 configurations, with 1
 * and 2.
 */
public final class FailingEncoder implements Encoder {
    public static final FailingEncoder INSTANCE = new FailingEncoder();

    static {
        EncoderRegistry.register(EncoderRegistry.configure(ProtoMessage3.class, new EncoderConfig(1, EncodingDefault.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.configure(ProtoMessage3.class, new EncoderConfig(2, EncodingDefault.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw EncodingException.unsupported(obj);
    }
}
