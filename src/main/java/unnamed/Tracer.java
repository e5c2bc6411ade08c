// Stand-in for an unidentified tracing runtime (its singleton, event sink and per-thread records), with the members the recovered code uses.
package unnamed;

public final class Tracer {
    public static final Tracer instance = new Tracer();

    /** Where trace events go; none is set in this build. */
    public Object sink;
    public final Threads threads = new Threads();

    private Tracer() {
    }

    /** The last two threads that traced, so a thread that traces again finds its record quickly. */
    public static final class Threads {
        public ThreadRecord current;
        public ThreadRecord previous;

        public ThreadRecord register(long threadId, int tid, String name) {
            return new ThreadRecord(threadId, tid, name);
        }
    }

    public static final class ThreadRecord {
        public final long threadId;
        public final int tid;
        public final String name;

        ThreadRecord(long threadId, int tid, String name) {
            this.threadId = threadId;
            this.tid = tid;
            this.name = name;
        }
    }
}
