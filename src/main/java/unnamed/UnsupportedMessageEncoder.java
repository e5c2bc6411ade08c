/*
 * Supplies a shared ObjectEncoder that refuses every value: encode always throws whatever
 * EncodingErrors.unsupported builds for it.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class UnsupportedMessageEncoder implements ObjectEncoder {
    /**
     * The encoder holds no state, so one instance serves every caller.
     */
    public static final UnsupportedMessageEncoder INSTANCE = new UnsupportedMessageEncoder();

    static {
        // Both @Protobuf field descriptors are registered once, when this class first loads.
        FieldDescriptors.build(FieldDescriptors.builder(Protobuf.class, new ProtobufImpl(1, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.builder(Protobuf.class, new ProtobufImpl(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object output) {
        throw EncodingErrors.unsupported(value);
    }
}
