// Stand-in for DataStore's internal Final state: the store is closed and keeps this state.
package unnamed;

public abstract class FinalState extends ResultState {
    protected FinalState(int version) {
        super(version);
    }
}
