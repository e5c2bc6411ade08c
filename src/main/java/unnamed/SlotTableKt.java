// Stand-in for Compose runtime's internal SlotTable group-field accessor dataAnchor.
package unnamed;

public final class SlotTableKt {
    private SlotTableKt() {
    }

    /** The index of the group's first slot: the fifth of its five ints. */
    public static int dataAnchor(int group, int[] groups) {
        return groups[group * 5 + 4];
    }
}
