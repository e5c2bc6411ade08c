// Stand-in for WorkManager's internal ConstraintController, with the members the recovered code uses.
package unnamed;

public abstract class ConstraintController {
    /** The tracker whose listeners this controller adds and removes. */
    public final BroadcastReceiverConstraintTracker tracker;

    protected ConstraintController(BroadcastReceiverConstraintTracker tracker) {
        this.tracker = tracker;
    }
}
