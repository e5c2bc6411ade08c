/*
 * Provides one shared object encoder whose encode() always throws the error that
 * EncodingErrors.unsupported builds for the value. Its static block builds four protobuf field
 * descriptors with tags 1 to 4 and default integer encoding, and discards them.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class ThrowingCodec implements ObjectEncoder {
    public static final ThrowingCodec INSTANCE = new ThrowingCodec();

    static {
        // Each descriptor's result is discarded, so these four lines only run the builders when
        // the class is initialised.
        FieldDescriptors.build(FieldDescriptors.builder(Protobuf.class, new ProtobufImpl(1, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.builder(Protobuf.class, new ProtobufImpl(2, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.builder(Protobuf.class, new ProtobufImpl(3, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.builder(Protobuf.class, new ProtobufImpl(4, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // The context argument is never read. The failure depends only on the value passed in.
        throw EncodingErrors.unsupported(value);
    }
}
