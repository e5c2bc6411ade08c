// Stand-in for Compose runtime's internal ComposeStackTraceBuilder (uq in the minified build), with
// the members the recovered code uses.
package unnamed;

import java.util.ArrayList;

public abstract class uq {
    /** The trace built so far, innermost entry first. */
    public final ArrayList a = new ArrayList();

    /** Adds the entry for one edge from a group to its child data (processEdge). */
    public abstract void c(Object sourceInformation, Object child);
}
