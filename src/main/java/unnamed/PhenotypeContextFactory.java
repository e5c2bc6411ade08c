// Stand-in for Phenotype's default PhenotypeContext factory, installed when none is set.
package unnamed;

public final class PhenotypeContextFactory {
}
