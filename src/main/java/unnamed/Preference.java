/*
 * Value pair of a string key and a boxed Long. Equality and hash use both fields, so key and value
 * must be non-null for equals and hashCode, while toString prints a null as text.
 */
package unnamed;

public final class Preference {
   public final String key;
   public final Long value;

   public Preference(String key, Long value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public final String toString() {
      return "Preference(key=" + this.key + ", value=" + this.value + ")";
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode() * 31 + this.value.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Preference)) {
         return false;
      } else {
         Preference preference = (Preference)other;
         return this.key.equals(preference.key) && this.value.equals(preference.value);
      }
   }
}
