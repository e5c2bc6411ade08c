/*
 * Attaches one throwable as suppressed to another. It calls addSuppressed directly unless the
 * recorded SDK level is known and below 19, in which case it uses a reflected method if one is
 * present.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableUtils {
   public static final void addSuppressedSafely(Throwable throwable, Throwable cause) {
      // Skipping self-suppression avoids the IllegalArgumentException that addSuppressed throws in
      // that case.
      if (throwable != cause) {
         Integer sdkInt = SdkVersion.sdkInt;
         if (!(sdkInt != null && sdkInt < 19)) {
            throwable.addSuppressed(cause);
         } else {
            Method method = AddSuppressedFallback.method;
            // If no fallback method was found, the cause is dropped.
            if (method != null) {
               try {
                  method.invoke(throwable, cause);
               } catch (ReflectiveOperationException e) {
                  throw ThrowableUtils.<RuntimeException>sneakyThrow(e);
               }
            }

         }
      }
   }

   // Rethrows the given throwable unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
