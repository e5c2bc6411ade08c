// Stand-in for Compose runtime's internal ReaderTraceBuilder: a trace builder over a slot reader.
package unnamed;

public final class ReaderTraceBuilder extends ComposeStackTraceBuilder {
    public final SlotReader reader;

    public ReaderTraceBuilder(SlotReader reader) {
        this.reader = reader;
    }

    /** Appends one entry per edge: the edge's child data (an anchor, a slot index or null). */
    @Override
    public void processEdge(Object sourceInformation, Object child) {
        trace.add(child);
    }
}
