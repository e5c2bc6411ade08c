// Stand-in for the channel of camera-pipe's PruningProcessingQueue, read with tryReceive, with the members the recovered code uses.
package unnamed;

public interface PruneSource {
    /** The next queued item, or a PruneMarker when none is queued. */
    Object next();
}
