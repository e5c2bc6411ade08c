// Stand-in for Compose runtime's internal SlotTable (mx1 in the minified build), with the members
// the recovered code uses.
package unnamed;

public abstract class mx1 {
    /** The number of groups in the table. */
    public int W;

    /** Opens a reader on the table (openReader). */
    public abstract lx1 f();

    /** The source information recorded for a group, or null (sourceInformationOf). */
    public abstract Object i(int group);
}
