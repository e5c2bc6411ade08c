// Stand-in for Compose runtime's internal SlotReader, with the members the recovered code uses.
package unnamed;

public abstract class SlotReader {
    /** The table being read. */
    public final SlotTable table;
    /** The groups, five ints each; the fifth is the group's first slot index. */
    public final int[] groups;
    /** The number of groups. */
    public final int groupsSize;
    /** The number of slots. */
    public final int slotsSize;

    protected SlotReader(SlotTable table, int[] groups, int groupsSize, int slotsSize) {
        this.table = table;
        this.groups = groups;
        this.groupsSize = groupsSize;
        this.slotsSize = slotsSize;
    }

    /** Whether the group is a node group. */
    public abstract boolean isNode(int group);

    /** The node of a node group. */
    public abstract Object node(int group);

    /** A slot of the group. */
    public abstract Object groupGet(int group, int slot);

    /** The group's parent, or a negative number for a root. */
    public abstract int parent(int group);

    /** An anchor for the group. */
    public abstract Anchor anchor(int group);

    public abstract void close();
}
