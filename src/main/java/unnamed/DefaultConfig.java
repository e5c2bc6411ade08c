// Stands in for an unidentified library's shared default configuration (ConfigConstants);
// nothing in the app reaches it.
package unnamed;

public final class DefaultConfig {
    public static final DefaultConfig INSTANCE = new DefaultConfig();

    private DefaultConfig() {
    }
}
