// Stand-in for Compose runtime's internal ObjectLocation (u91 in the minified build): a group and,
// for a slot, its index within the group.
package unnamed;

public final class u91 {
    public final int a;
    /** The slot index, or null when the group's node itself matched. */
    public final Integer b;

    public u91(int a, Integer b) {
        this.a = a;
        this.b = b;
    }
}
