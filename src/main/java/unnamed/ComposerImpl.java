// Stand-in for Compose runtime's internal ComposerImpl, with the members the recovered code uses.
package unnamed;

public abstract class ComposerImpl {
    /** The slot table the composer writes. */
    public final SlotTable slotTable;
    /** True when composition stack traces are collected. */
    public boolean stackTracesEnabled;

    protected ComposerImpl(SlotTable slotTable) {
        this.slotTable = slotTable;
    }
}
