// Stand-in for CameraX's internal CaptureConfig, with the members the recovered code uses.
package unnamed;

import java.util.List;

public class CaptureConfig {
    /** The surfaces the capture goes to. */
    public List entries;
}
