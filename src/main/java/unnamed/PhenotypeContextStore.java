// Stand-in for Phenotype's PhenotypeContext statics (com.google.android.gms.phenotype): the context factory and its lock.
package unnamed;

public final class PhenotypeContextStore {
    public static final Object lock = new Object();
    public static PhenotypeContextFactory factory;

    private PhenotypeContextStore() {
    }
}
