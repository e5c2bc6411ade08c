// Stands in for the unidentified library's factory of OptionFlags values.
package unnamed;

public final class OptionFactory {
    private OptionFactory() {
    }

    public static OptionFlags create(int flags) {
        return new OptionFlags(flags);
    }
}
