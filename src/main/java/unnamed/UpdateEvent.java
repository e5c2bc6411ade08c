// Stand-in for the bundled library's update event (SuspendTaskRunner kinds 0 and 1), with the members the recovered code uses.
package unnamed;

public abstract class UpdateEvent {
    public Object value;
}
