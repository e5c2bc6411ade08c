// Stand-in for DataStore's internal Data state: a value read at a version.
package unnamed;

public abstract class DataState extends ResultState {
    protected DataState(int version) {
        super(version);
    }
}
