package unnamed;

public final class UnsupportedMessageEncoder implements EncoderRegistry2 {
    public static final UnsupportedMessageEncoder INSTANCE = new UnsupportedMessageEncoder();

    static {
        // Both configs are registered for ProtoMessage3 once, when this class first loads.
        EncoderRegistry.register(EncoderRegistry.build(ProtoMessage3.class, new EncoderConfig(1, EncodingDefault.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.build(ProtoMessage3.class, new EncoderConfig(2, EncodingDefault.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object output) {
        // Every value is rejected, and this encoder never writes output.
        throw EncodingException.unsupportedOperation(value);
    }
}
