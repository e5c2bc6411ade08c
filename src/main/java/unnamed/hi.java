// Stand-in for camera-pipe's internal resource kinds (hi in the minified build), with the members the
// recovered code uses.
package unnamed;

public enum hi {
    THREAD,
}
