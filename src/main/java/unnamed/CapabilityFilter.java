// Stand-in for the camera-pipe owner of the frame-rate check (SuspendTaskRunner kind 12's receiver), with the members the recovered code uses.
package unnamed;

public interface CapabilityFilter {
}
