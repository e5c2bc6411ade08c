// Stand-in for DataStore's internal PreferenceDataStoreSingletonDelegate, with the members the
// recovered code uses.
package unnamed;

public final class PreferenceDataStoreSingletonDelegate {
    /** The data store's name. */
    public final String name;

    public PreferenceDataStoreSingletonDelegate(String name) {
        this.name = name;
    }
}
