// Stand-in for the cause CameraX's CameraPresenceProvider passes with a refresh request; the recovered task ignores it.
package unnamed;

public interface RefreshTrigger {
}
