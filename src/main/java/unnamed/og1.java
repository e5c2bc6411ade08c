// Stand-in for DataStore's internal PreferenceDataStoreSingletonDelegate (og1 in the minified
// build), with the members the recovered code uses.
package unnamed;

public final class og1 {
    /** The data store's name. */
    public final String a;

    public og1(String a) {
        this.a = a;
    }
}
