/*
 * A singleton ObjectEncoder that keeps no state and refuses every value it is given. Because
 * INSTANCE is declared first, it is created before the static block builds the descriptors, and
 * those results are discarded.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

/**
 * Every encode call throws. Loading the class registers two @Protobuf field descriptors, with
 * 1 and 2.
 */
public final class StrictEncoder implements ObjectEncoder {
   public static final StrictEncoder INSTANCE = new StrictEncoder();

   static {
      FieldDescriptors.build(FieldDescriptors.builder(Protobuf.class, new ProtobufImpl(1, IntEncoding.DEFAULT)));
      FieldDescriptors.build(FieldDescriptors.builder(Protobuf.class, new ProtobufImpl(2, IntEncoding.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      throw EncodingErrors.unsupported(value);
   }
}
