package unnamed;

public interface ConfigConstants {
    /**
     * Every implementer sees the same DefaultConfig2.INSTANCE object.
     */
    public static final DefaultConfig2 DEFAULT_CONFIG = DefaultConfig2.INSTANCE;
}
