// Stand-in for Compose runtime's internal SlotTable group-field accessor (ox1.c in the minified
// build).
package unnamed;

public final class ox1 {
    private ox1() {
    }

    /** The index of the group's first slot: the fifth of its five ints (dataAnchor). */
    public static int c(int group, int[] groups) {
        return groups[group * 5 + 4];
    }
}
