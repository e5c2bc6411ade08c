package unnamed;

public final class EmptyProtoMessage extends MutableNode {


   private static final EmptyProtoMessage DEFAULT_INSTANCE = new EmptyProtoMessage();

   private byte memoizedIsInitialized;

   public EmptyProtoMessage() {
      this.unknownFields = EmptyBytes.EMPTY;
      this.memoizedIsInitialized = 2;
   }

   public static EmptyProtoMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      GeneratedMessageBase.registerDefaultInstance(EmptyProtoMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dispatch(int flags, GeneratedMessageBase base) {
      switch (flags-1) {
         case 0:
            return this.memoizedIsInitialized;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "\u0003\0", null);
         case 3:
            return new EmptyProtoMessage();
         case 4:
            return new VariantWrapper(DEFAULT_INSTANCE, (byte) 0);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            this.memoizedIsInitialized = base != null ? (byte) 1 : 0;
            return null;
      }
   }
}
