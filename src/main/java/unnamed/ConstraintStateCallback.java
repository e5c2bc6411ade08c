// Stand-in for WorkManager's internal constraint-state callback that the shared network callback
// keeps per tracked constraint.
package unnamed;

public interface ConstraintStateCallback {
}
