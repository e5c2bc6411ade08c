// Stand-in for DataStore's internal transient state, which the in-memory cache must never hold.
package unnamed;

public abstract class TransientState extends ResultState {
    protected TransientState(int version) {
        super(version);
    }
}
