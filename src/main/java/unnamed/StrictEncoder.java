package unnamed;

/**
 * Every encode call throws. Loading the class registers two configurations for ProtoMessage3, with
 * 1 and 2.
 */
public final class StrictEncoder implements Encoder {
   public static final StrictEncoder INSTANCE = new StrictEncoder();

   static {
      EncoderRegistry.register(EncoderRegistry.configure(ProtoMessage3.class, new EncoderConfig(1, EncodingDefault.DEFAULT)));
      EncoderRegistry.register(EncoderRegistry.configure(ProtoMessage3.class, new EncoderConfig(2, EncodingDefault.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      throw EncodingException.unsupported(value);
   }
}
