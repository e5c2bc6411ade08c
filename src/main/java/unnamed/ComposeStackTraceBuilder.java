// Stand-in for Compose runtime's internal ComposeStackTraceBuilder, with the members the recovered
// code uses.
package unnamed;

import java.util.ArrayList;

public abstract class ComposeStackTraceBuilder {
    /** The trace built so far, innermost entry first. */
    public final ArrayList trace = new ArrayList();

    /** Adds the entry for one edge from a group to its child data. */
    public abstract void processEdge(Object sourceInformation, Object child);
}
