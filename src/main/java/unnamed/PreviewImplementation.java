// Stand-in for CameraX's PreviewConfig: the options of a preview use case.
package unnamed;

import java.util.Map;

public final class PreviewImplementation extends ImplementationOptions {
    public PreviewImplementation(Map<OptionKey, Object> values) {
        super(values);
    }
}
