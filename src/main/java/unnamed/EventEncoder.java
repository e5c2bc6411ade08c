package unnamed;

/**
 * Class loading registers two ProtoMessage3 configs, 1 and 2. encode always throws
 * EncodingException.
 */
public final class EventEncoder implements Encoder {
    public static final EventEncoder INSTANCE;

    static {
        EventEncoder domainEncoder = new EventEncoder();
        INSTANCE = domainEncoder;
        EncoderRegistry.register(EncoderRegistry.configure(ProtoMessage3.class, new EncoderConfig(1, EncodingDefault.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.configure(ProtoMessage3.class, new EncoderConfig(2, EncodingDefault.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) {
        throw EncodingException.of(value);
    }
}
