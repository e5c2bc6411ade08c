// Stand-in for camera2's Camera2ImplConfig.createCaptureRequestOption: the option that carries a capture request key.
package unnamed;

import android.hardware.camera2.CaptureRequest;

public final class KeyConverter {
    private KeyConverter() {
    }

    public static OptionKey toOptionKey(CaptureRequest.Key<?> key) {
        return new OptionKey(Camera2ImplConfig.REQUEST_OPTION_PREFIX + key.getName());
    }
}
