package unnamed;

/**
 * Immutable wrapper holding one final reference to a Value.
 */
public final class ValueHolder {
   public final Value value;

   public ValueHolder(Value value) {
      this.value = value;
   }
}
