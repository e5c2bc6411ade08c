// Stands in for the unidentified library's base of actions (NoOpAction); nothing in the app
// reaches it.
package unnamed;

public abstract class ActionBase {
}
