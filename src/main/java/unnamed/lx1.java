// Stand-in for Compose runtime's internal SlotReader (lx1 in the minified build), with the members
// the recovered code uses.
package unnamed;

public abstract class lx1 {
    /** The table being read. */
    public final mx1 a;
    /** The groups, five ints each; the fifth is the group's first slot index. */
    public final int[] b;
    /** The number of groups. */
    public final int c;
    /** The number of slots. */
    public final int e;

    protected lx1(mx1 a, int[] b, int c, int e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.e = e;
    }

    /** Whether the group is a node group (isNode). */
    public abstract boolean j(int group);

    /** The node of a node group (node). */
    public abstract Object l(int group);

    /** A slot of the group (groupGet). */
    public abstract Object g(int group, int slot);

    /** The group's parent, or a negative number for a root (parent). */
    public abstract int o(int group);

    /** An anchor for the group (anchor). */
    public abstract w2 a(int group);

    /** Closes the reader (close). */
    public abstract void c();
}
