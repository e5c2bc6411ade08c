package unnamed;

public final class MultiFieldEncoder implements Encoder {
   public static final MultiFieldEncoder INSTANCE;

   @Override
   public final void encode(Object value, Object context) {
      // Rejects every value passed in.
      throw Util.unexpectedValue(value);
   }

   static {
      INSTANCE = new MultiFieldEncoder();
      // Registers field numbers 1, 2 and 3 with default encoding, once, when the class loads.
      EncoderRegistry.register(EncoderRegistry.describe(ProtoField.class, new EncoderConfig(1, EncodingDefault.DEFAULT)));
      EncoderRegistry.register(EncoderRegistry.describe(ProtoField.class, new EncoderConfig(2, EncodingDefault.DEFAULT)));
      EncoderRegistry.register(EncoderRegistry.describe(ProtoField.class, new EncoderConfig(3, EncodingDefault.DEFAULT)));
   }
}
