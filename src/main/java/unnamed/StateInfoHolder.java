// Stand-in for an unidentified library type that the recovered code reads an Integer state through
// (info.state().getValue()).
package unnamed;

public abstract class StateInfoHolder {
    public final Info info;

    protected StateInfoHolder(Info info) {
        this.info = info;
    }

    /** Gives the observable state. */
    public interface Info {
        State state();
    }

    /** An observable state: getValue() gives its current value, or null. */
    public interface State {
        Object getValue();
    }
}
