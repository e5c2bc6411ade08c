// Stand-in for the bundled library's update dispatcher (SuspendTaskRunner kind 1), with the members the recovered code uses.
package unnamed;

import java.util.Collection;

public abstract class UpdateDispatcher {
    /** The UpdateListener instances that each event goes to, in iteration order. */
    public Collection listeners;
}
