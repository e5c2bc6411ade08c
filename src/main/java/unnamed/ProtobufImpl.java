// Stands for firebase-encoders-proto's AtProtobuf.ProtobufImpl (private there): a field's @Protobuf tag and int encoding.
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;

/**
 * A runtime instance of the Protobuf annotation, so a FieldDescriptor can carry a tag and an int
 * encoding built in code rather than read from an annotated field.
 */
public final class ProtobufImpl implements Protobuf {
    private final int tag;
    private final IntEncoding intEncoding;

    public ProtobufImpl(int tag, IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        // This returns the annotation interface, so lookups by Protobuf.class find this instance.
        return Protobuf.class;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public IntEncoding intEncoding() {
        return intEncoding;
    }
}
