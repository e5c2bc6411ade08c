package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class ThrowingCodec implements ObjectEncoder {
    public static final ThrowingCodec INSTANCE = new ThrowingCodec();

    static {
        // Runs once when the class loads, after INSTANCE is assigned.
        EncoderRegistry.register(EncoderRegistry.describe(Protobuf.class, new EncoderConfig(1, IntEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(Protobuf.class, new EncoderConfig(2, IntEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(Protobuf.class, new EncoderConfig(3, IntEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(Protobuf.class, new EncoderConfig(4, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Every encode call throws; this codec never writes output.
        throw EncodingException.unsupported(obj);
    }
}
