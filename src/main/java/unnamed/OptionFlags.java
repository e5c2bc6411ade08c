// Stands in for an unidentified library's options value (DefaultsHolder); nothing in the app
// reaches it.
package unnamed;

public final class OptionFlags {
    public final int flags;

    public OptionFlags(int flags) {
        this.flags = flags;
    }
}
