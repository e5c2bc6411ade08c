// Stand-in for a minified library type (i2) that the recovered code reads an Integer state through
// (W.f().d()).
package unnamed;

public abstract class i2 {
    public final Info W;

    protected i2(Info W) {
        this.W = W;
    }

    /** Gives the observable state. */
    public interface Info {
        State f();
    }

    /** An observable state: d() gives its current value, or null. */
    public interface State {
        Object d();
    }
}
