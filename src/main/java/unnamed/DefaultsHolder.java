/*
 * Holds one shared OptionFlags value, built by OptionFactory.create(0) at class load.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final OptionFlags DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = OptionFactory.create(0);
    }
}
