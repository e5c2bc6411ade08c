/*
 * Keeps a single shared ObjectEncoder for the Firebase encoders API. The static block runs once,
 * on first class initialisation, and sets INSTANCE before either descriptor is built. No fields
 * are set besides INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

/**
 * Class loading registers two @Protobuf field descriptors, 1 and 2. encode always throws
 * EncodingException.
 */
public final class EventEncoder implements ObjectEncoder {
    public static final EventEncoder INSTANCE;

    static {
        INSTANCE = new EventEncoder();
        // Field number 1 with IntEncoding.DEFAULT.
        FieldDescriptors.build(FieldDescriptors.builder(Protobuf.class, new ProtobufImpl(1, IntEncoding.DEFAULT)));
        // Field number 2, also with IntEncoding.DEFAULT.
        FieldDescriptors.build(FieldDescriptors.builder(Protobuf.class, new ProtobufImpl(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) {
        throw EncodingErrors.unsupported(value);
    }
}
