// Stand-in for CameraX's internal SessionConfig.ValidatingBuilder, with the members the recovered code uses.
package unnamed;

public interface ConfigValidator {
    boolean isValid();
}
