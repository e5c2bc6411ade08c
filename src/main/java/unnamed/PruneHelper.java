// Stand-in for the camera-pipe step run on each drained item of PruningProcessingQueue, with the members the recovered code uses.
package unnamed;

public final class PruneHelper {
    private PruneHelper() {}

    public static void prepare(Object item) {
        // The camera pipeline's step is not here.
    }
}
