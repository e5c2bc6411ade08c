package unnamed;

public interface ConfigConstants {
    /**
     * Every implementer sees the same DefaultConfig.INSTANCE object.
     */
    public static final DefaultConfig DEFAULT_CONFIG = DefaultConfig.INSTANCE;
}
