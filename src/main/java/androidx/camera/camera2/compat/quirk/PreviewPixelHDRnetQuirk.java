// Stand-in for camera2's PreviewPixelHDRnetQuirk: Pixel 4a and 5 phones, whose HDRnet preview is cropped unless the aspect ratio is 16:9.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PreviewPixelHDRnetQuirk {
    public static final List<String> SUPPORTED_DEVICES = Arrays.asList("sunfish", "bramble", "redfin", "barbet");

    public static boolean load() {
        return "Google".equalsIgnoreCase(Build.MANUFACTURER) && SUPPORTED_DEVICES.contains(Build.DEVICE.toLowerCase(Locale.getDefault()));
    }
}
