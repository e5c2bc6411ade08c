// Stand-in for CameraX's UseCase, with the members the recovered code uses.
package unnamed;

public abstract class CapabilitySource {
    /** The use case's session config. */
    public SessionConfig range;
}
