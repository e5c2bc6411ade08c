/*
 * Immutable pair of an id list and a byte array body. Equality and hash compare the array by its
 * contents, so two batches with equal ids and equal bytes match even when they hold separate
 * arrays.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class Batch {
   public final ArrayList ids;
   public final byte[] body;

   public Batch(ArrayList ids, byte[] body) {
      this.ids = ids;
      this.body = body;
   }

   @Override
   public final String toString() {
      return "Batch(ids=" + this.ids + ", body=" + Arrays.toString(this.body) + ")";
   }

   @Override
   public final int hashCode() {
      // ids must be non-null here and in equals.
      return this.ids.hashCode() * 31 + Arrays.hashCode(this.body);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Batch)) {
         return false;
      } else {
         Batch batch = (Batch)other;
         return this.ids.equals(batch.ids) && Arrays.equals(this.body, batch.body);
      }
   }
}
