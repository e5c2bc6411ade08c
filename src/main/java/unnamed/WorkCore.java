// Stand-in for WorkManager's internal WorkManagerImpl as the foreground dispatcher reaches it, with
// the members the recovered code uses.
package unnamed;

public final class WorkCore {
    /** The processor that runs the work. */
    public final WorkRegistry processor;

    public WorkCore(WorkRegistry processor) {
        this.processor = processor;
    }
}
