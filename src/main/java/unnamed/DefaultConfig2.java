// Stands in for an unidentified library's shared default configuration (ConfigConstants);
// nothing in the app reaches it.
package unnamed;

public final class DefaultConfig2 {
    public static final DefaultConfig2 INSTANCE = new DefaultConfig2();

    private DefaultConfig2() {
    }
}
