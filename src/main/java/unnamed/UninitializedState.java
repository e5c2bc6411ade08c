// Stand-in for DataStore's internal UnInitialized state: nothing has been read yet.
package unnamed;

public final class UninitializedState extends ResultState {
    public static final UninitializedState INSTANCE = new UninitializedState();

    private UninitializedState() {
        super(-1);
    }
}
