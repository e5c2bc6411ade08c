// Stands in for an unidentified library's options value (DefaultsHolder); nothing in the app
// reaches it.
package unnamed;

public final class Options2 {
    public final int flags;

    public Options2(int flags) {
        this.flags = flags;
    }
}
