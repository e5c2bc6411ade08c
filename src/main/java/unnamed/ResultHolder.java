// Stands in for the unidentified listener that ProviderSupplier's kind 0 registers on a host.
package unnamed;

public final class ResultHolder {
}
