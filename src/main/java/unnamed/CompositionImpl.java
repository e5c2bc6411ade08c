// Stand-in for Compose runtime's internal CompositionImpl, with the members the recovered code uses.
package unnamed;

public abstract class CompositionImpl {
    /** The composition's composer. */
    public final ComposerImpl composer;

    protected CompositionImpl(ComposerImpl composer) {
        this.composer = composer;
    }
}
