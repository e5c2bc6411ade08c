// Stand-in for Compose runtime's internal ObjectLocation: a group and, for a slot, its index within
// the group.
package unnamed;

public final class ObjectLocation {
    public final int group;
    /** The slot index, or null when the group's node itself matched. */
    public final Integer dataOffset;

    public ObjectLocation(int group, Integer dataOffset) {
        this.group = group;
        this.dataOffset = dataOffset;
    }
}
