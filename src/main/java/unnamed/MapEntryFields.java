// Stands for firebase-encoders-proto's MAP_KEY_DESC and MAP_VALUE_DESC (private in ProtobufDataEncoderContext).
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

/** The two fields of a map entry: the key (tag 1) and the value (tag 2). */
public final class MapEntryFields {
    public static final FieldDescriptor KEY = FieldDescriptor.builder("key").withProperty(AtProtobuf.builder().tag(1).build()).build();
    public static final FieldDescriptor VALUE = FieldDescriptor.builder("value").withProperty(AtProtobuf.builder().tag(2).build()).build();

    private MapEntryFields() {}
}
