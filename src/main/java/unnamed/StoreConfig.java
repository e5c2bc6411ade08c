// Stand-in for datatransport's internal EventStoreConfig, with the member the recovered code uses.
package unnamed;

public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig();

    private StoreConfig() {
    }
}
