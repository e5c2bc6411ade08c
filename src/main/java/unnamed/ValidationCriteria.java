package unnamed;

/**
 * Two flags compared by value: instances are equal exactly when both flags match, and equal
 * instances get equal hashes.
 */
public final class ValidationCriteria {

   public final boolean checkBack;
   public final boolean checkFront;

   public ValidationCriteria(boolean checkBack, boolean checkFront) {
      this.checkBack = checkBack;
      this.checkFront = checkFront;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ValidationCriteria) {
            ValidationCriteria criteria = (ValidationCriteria)other;
            if (this.checkBack == criteria.checkBack && this.checkFront == criteria.checkFront) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int backHash = Boolean.hashCode(this.checkBack);
      // Boolean.hashCode gives 1231 for true and 1237 for false, so (checkBack true, checkFront
      // false) hashes to 1231 * 31 + 1237 = 39398.
      return Boolean.hashCode(this.checkFront) + backHash * 31;
   }

   @Override
   public final String toString() {
      return "ValidationCriteria(checkBack=" + this.checkBack + ", checkFront=" + this.checkFront + ")";
   }
}
