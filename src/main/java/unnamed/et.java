// Stand-in for WorkManager's internal constraint-state callback that the shared network callback
// keeps per tracked constraint (et in the minified build).
package unnamed;

public interface et {
}
