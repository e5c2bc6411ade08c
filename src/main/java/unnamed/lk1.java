// Stand-in for Compose runtime's internal ReaderTraceBuilder (lk1 in the minified build): a trace
// builder over a slot reader.
package unnamed;

public final class lk1 extends uq {
    public final lx1 reader;

    public lk1(lx1 reader) {
        this.reader = reader;
    }

    /** Appends one entry per edge: the edge's child data (an anchor, a slot index or null). */
    @Override
    public void c(Object sourceInformation, Object child) {
        a.add(child);
    }
}
