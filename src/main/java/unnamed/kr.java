// Stand-in for Compose runtime's internal CompositionImpl (kr in the minified build), with the
// members the recovered code uses.
package unnamed;

public abstract class kr {
    /** The composition's composer. */
    public final dr V;

    protected kr(dr V) {
        this.V = V;
    }
}
