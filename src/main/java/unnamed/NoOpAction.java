/*
 * ActionBase subtype whose constructor takes a player argument and does not use it.
 */
package unnamed;

public final class NoOpAction extends ActionBase {
   public NoOpAction(Object player) {
   }
}
