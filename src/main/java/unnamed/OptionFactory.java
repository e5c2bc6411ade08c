// Stands in for the unidentified library's factory of Options2 values.
package unnamed;

public final class OptionFactory {
    private OptionFactory() {
    }

    public static Options2 create(int flags) {
        return new Options2(flags);
    }
}
