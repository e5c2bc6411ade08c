// Stand-in for CameraX's TargetConfig option of a use case's name.
package unnamed;

public final class ImplementationKeys {
    public static final OptionKey IMPLEMENTATION_NAME = new OptionKey("camerax.core.target.name");

    private ImplementationKeys() {
    }
}
