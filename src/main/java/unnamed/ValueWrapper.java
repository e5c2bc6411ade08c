// Stand-in for DataStore's internal State.Data, with the members the recovered code uses.
package unnamed;

public abstract class ValueWrapper extends ResultState {
    protected ValueWrapper(int version) {
        super(version);
    }
}
