// Stand-in for CameraX's MutableTagBundle.
package unnamed;

import android.util.ArrayMap;

public final class Options extends OptionsBundle2 {
    private Options() {
        // Each call to defaults gets its own empty mutable map, so bundles never share entries.
        super(new ArrayMap<>());
    }

    public static Options defaults() {
        return new Options();
    }
}
