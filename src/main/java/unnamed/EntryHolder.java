/*
 * Wraps a single Entry in a final field set by the constructor.
 */
package unnamed;

public final class EntryHolder {
   public final Entry entry;

   public EntryHolder(Entry entry) {
      this.entry = entry;
   }
}
