// Stand-in for camera-pipe's internal resource kinds, with the members the recovered code uses.
package unnamed;

public enum ResourceKind {
    THREAD,
}
