// Stand-in for CameraX's CaptureConfig.Builder, with the members the recovered code uses.
package unnamed;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class CaptureConfigBuilder {
    /** The surfaces (DeferrableSurface) the capture goes to. */
    public final HashSet surfaces = new HashSet();
    public OptionsBuilder mutableOptions = OptionsBuilder.create();
    public int templateType = -1;
    public int sessionType;
    public final ArrayList captureCallbacks = new ArrayList();
    /** The tag bundle. */
    public final Options options = Options.defaults();

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void addCaptureCallback(Object callback) {
        if (!captureCallbacks.contains(callback)) {
            captureCallbacks.add(callback);
        }
    }

    public void addAllCaptureCallbacks(List callbacks) {
        for (Object callback : callbacks) {
            addCaptureCallback(callback);
        }
    }

    /** Adds the options of config, replacing those with the same keys. */
    public void addConfig(ImmutableOptions config) {
        mutableOptions.values.putAll(config.values);
    }

    public CaptureConfig build() {
        ArrayMap tags = new ArrayMap();
        tags.putAll(options.values);
        CaptureConfig config = new CaptureConfig(new ArrayList(surfaces), ImmutableOptions.of(mutableOptions), templateType, new ArrayList(captureCallbacks), new OptionsBundle2(tags));
        config.sessionType = sessionType;
        return config;
    }
}
