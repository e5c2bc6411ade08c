// Stand-in for DataStore's internal State, with the members the recovered code uses.
package unnamed;

public abstract class ResultState {
    /** The state's version. */
    public final int value;

    protected ResultState(int version) {
        this.value = version;
    }
}
