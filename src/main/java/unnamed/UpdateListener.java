// Stand-in for the bundled library's update listener (SuspendTaskRunner kind 1), with the members the recovered code uses.
package unnamed;

public interface UpdateListener {
    void onUpdate(Object value);
}
