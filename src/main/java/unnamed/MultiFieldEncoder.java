package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class MultiFieldEncoder implements ObjectEncoder {
   public static final MultiFieldEncoder INSTANCE;

   @Override
   public final void encode(Object value, Object context) {
      // Rejects every value passed in.
      throw EncodingException.unsupported(value);
   }

   static {
      INSTANCE = new MultiFieldEncoder();
      // Registers field numbers 1, 2 and 3 with default encoding, once, when the class loads.
      EncoderRegistry.register(EncoderRegistry.describe(Protobuf.class, new EncoderConfig(1, IntEncoding.DEFAULT)));
      EncoderRegistry.register(EncoderRegistry.describe(Protobuf.class, new EncoderConfig(2, IntEncoding.DEFAULT)));
      EncoderRegistry.register(EncoderRegistry.describe(Protobuf.class, new EncoderConfig(3, IntEncoding.DEFAULT)));
   }
}
