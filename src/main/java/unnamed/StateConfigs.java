// Stand-in for CameraX's CameraConfigs, with its default config.
package unnamed;

public final class StateConfigs {
    public static final StateConfig DEFAULT = new StateConfig() {
    };

    private StateConfigs() {
    }
}
