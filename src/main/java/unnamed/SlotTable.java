// Stand-in for Compose runtime's internal SlotTable, with the members the recovered code uses.
package unnamed;

public abstract class SlotTable {
    /** The number of groups in the table. */
    public int groupsSize;

    public abstract SlotReader openReader();

    /** The source information recorded for a group, or null. */
    public abstract Object sourceInformationOf(int group);
}
