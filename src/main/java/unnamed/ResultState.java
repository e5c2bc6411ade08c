// Stand-in for DataStore's internal State: the base of the cached states, with their version.
package unnamed;

public abstract class ResultState {
    public final int version;

    public ResultState(int version) {
        this.version = version;
    }
}
