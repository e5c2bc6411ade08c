/*
 * Singleton protobuf ObjectEncoder that builds a single field descriptor for tag 1 at class
 * initialisation. Its encode throws for every value it is given.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class SingleFieldEncoder implements ObjectEncoder {
   public static final SingleFieldEncoder INSTANCE = new SingleFieldEncoder();

   static {
      FieldDescriptors.build(FieldDescriptors.builder(Protobuf.class, new ProtobufImpl(1, IntEncoding.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      throw EncodingErrors.unsupported(value);
   }
}
