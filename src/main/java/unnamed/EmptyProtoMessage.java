package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.UnknownFieldSetLite;

public final class EmptyProtoMessage extends GeneratedMessageLite.ExtendableMessage {


   private static final EmptyProtoMessage DEFAULT_INSTANCE = new EmptyProtoMessage();

   private byte memoizedIsInitialized;

   public EmptyProtoMessage() {
      this.unknownFields = UnknownFieldSetLite.getDefaultInstance();
      this.memoizedIsInitialized = 2;
   }

   public static EmptyProtoMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(EmptyProtoMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return this.memoizedIsInitialized;
         case 2:
            return newMessageInfo(DEFAULT_INSTANCE, "\u0003\0", null);
         case 3:
            return new EmptyProtoMessage();
         case 4:
            return new ExtendableMessageBuilder(DEFAULT_INSTANCE, (byte) 0);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            this.memoizedIsInitialized = arg0 != null ? (byte) 1 : 0;
            return null;
      }
   }
}
