package unnamed;

public final class SingleFieldEncoder implements Encoder {
   public static final SingleFieldEncoder INSTANCE = new SingleFieldEncoder();

   static {
      EncoderRegistry.register(EncoderRegistry.describe(ProtoField.class, new EncoderConfig(1, EncodingDefault.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      // Rejects every value. Loading the class only registers field 1.
      throw Util.unexpectedValue(value);
   }
}
