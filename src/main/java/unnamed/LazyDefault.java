package unnamed;

/** A library internal not identified: the value DefaultValueProvider kind 8 makes, of kind 2. */
public final class LazyDefault {
    public final byte kind;

    public LazyDefault(byte kind) {
        this.kind = kind;
    }
}
