package unnamed;

/**
 * Class loading registers one ProtoMessage3 config. encode always throws EncodingException.
 */
public final class ConfigEncoder implements Encoder {
    public static final ConfigEncoder INSTANCE;

    static {
        ConfigEncoder e = new ConfigEncoder();
        INSTANCE = e;
        EncoderRegistry.register(EncoderRegistry.configure(ProtoMessage3.class, new EncoderConfig(1, EncodingDefault.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) {
        throw EncodingException.of(value);
    }
}
