/*
 * Keeps a single shared ObjectEncoder for the Firebase encoders API. The descriptor work in the
 * static block runs once, when the class is first initialised.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

/**
 * Class loading registers one @Protobuf field descriptor. encode always throws EncodingException.
 */
public final class ConfigEncoder implements ObjectEncoder {
    public static final ConfigEncoder INSTANCE;

    static {
        INSTANCE = new ConfigEncoder();
        // The descriptor pairs field number 1 with IntEncoding.DEFAULT inside a Protobuf
        // annotation instance.
        FieldDescriptors.build(FieldDescriptors.builder(Protobuf.class, new ProtobufImpl(1, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) {
        throw EncodingErrors.unsupported(value);
    }
}
