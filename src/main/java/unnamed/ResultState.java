// Stand-in for DataStore's internal State: what the in-memory cache holds, with the version it was read at.
package unnamed;

public abstract class ResultState {
    public final int version;

    protected ResultState(int version) {
        this.version = version;
    }
}
