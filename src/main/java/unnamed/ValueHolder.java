/*
 * Wraps one arbitrary object in a final field set by the constructor.
 */
package unnamed;

public final class ValueHolder {
   public final Object value;

   public ValueHolder(Object value) {
      this.value = value;
   }
}
