// Stand-in for the bundled library's update handler (SuspendTaskRunner kind 0), with the members the recovered code uses.
package unnamed;

public interface UpdateHandler {
    void onUpdate(Object value);
}
