// Stand-in for the observable state of one camera that CameraX's CameraPresenceProvider watches.
package unnamed;

public interface CameraStateSource {
    Object current();
}
