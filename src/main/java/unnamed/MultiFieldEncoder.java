/*
 * Singleton protobuf ObjectEncoder whose encode rejects every value by throwing the error that
 * EncodingErrors builds for it. Class initialisation also builds field descriptors for tags 1, 2
 * and 3 with default int encoding.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class MultiFieldEncoder implements ObjectEncoder {
   public static final MultiFieldEncoder INSTANCE;

   @Override
   public final void encode(Object value, Object context) {
      throw EncodingErrors.unsupported(value);
   }

   static {
      INSTANCE = new MultiFieldEncoder();
      FieldDescriptors.build(FieldDescriptors.builder(Protobuf.class, new ProtobufImpl(1, IntEncoding.DEFAULT)));
      FieldDescriptors.build(FieldDescriptors.builder(Protobuf.class, new ProtobufImpl(2, IntEncoding.DEFAULT)));
      FieldDescriptors.build(FieldDescriptors.builder(Protobuf.class, new ProtobufImpl(3, IntEncoding.DEFAULT)));
   }
}
