// Stand-in for camera2's DeviceQuirks: the quirks of this device, found from its build.
package unnamed;

import androidx.camera.camera2.compat.quirk.ImageCapturePixelHDRPlusQuirk;
import androidx.camera.camera2.compat.quirk.PreviewPixelHDRnetQuirk;

import java.util.ArrayList;
import java.util.List;

public final class DeviceQuirksRegistry {
    private final List<Object> quirks = new ArrayList<>();

    private DeviceQuirksRegistry() {
        if (ImageCapturePixelHDRPlusQuirk.load()) {
            quirks.add(new ImageCapturePixelHDRPlusQuirk());
        }
        if (PreviewPixelHDRnetQuirk.load()) {
            quirks.add(new PreviewPixelHDRnetQuirk());
        }
    }

    /** The quirks of the device as its build describes it now. */
    public static DeviceQuirksRegistry getInstance() {
        return new DeviceQuirksRegistry();
    }

    /** The quirk of that class, or null when the device does not have it. */
    public <T> T get(Class<T> quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                return quirkClass.cast(quirk);
            }
        }
        return null;
    }
}
