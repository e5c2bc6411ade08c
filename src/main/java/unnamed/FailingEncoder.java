package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

/**
 * Every encode call throws. Loading the class registers two @Protobuf field descriptors, with 1
 * and 2.
 */
public final class FailingEncoder implements ObjectEncoder {
    public static final FailingEncoder INSTANCE = new FailingEncoder();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(Protobuf.class, new EncoderConfig(1, IntEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(Protobuf.class, new EncoderConfig(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw EncodingException.unsupported(obj);
    }
}
