package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class UnsupportedMessageEncoder implements ObjectEncoder {
    public static final UnsupportedMessageEncoder INSTANCE = new UnsupportedMessageEncoder();

    static {
        // Both @Protobuf field descriptors are registered once, when this class first loads.
        EncoderRegistry.register(EncoderRegistry.describe(Protobuf.class, new EncoderConfig(1, IntEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(Protobuf.class, new EncoderConfig(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object output) {
        // Every value is rejected, and this encoder never writes output.
        throw EncodingException.unsupported(value);
    }
}
