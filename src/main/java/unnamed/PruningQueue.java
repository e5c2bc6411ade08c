// Stand-in for camera-pipe's PruningProcessingQueue, with the members the recovered code uses.
package unnamed;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function1;

public abstract class PruningQueue {
    /** The items drained for one pruning pass. */
    public ArrayDeque buffer;
    /** The queue's channel, read without waiting. */
    public PruneSource source;
    /** Prunes the buffer in place. */
    public Function1 consumer;
}
