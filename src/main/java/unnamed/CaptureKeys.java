// Stand-in for CameraX's UseCaseConfig option of the default capture config.
package unnamed;

public final class CaptureKeys {
    public static final OptionKey CONFIG = new OptionKey("camerax.core.useCase.defaultCaptureConfig");

    private CaptureKeys() {
    }
}
