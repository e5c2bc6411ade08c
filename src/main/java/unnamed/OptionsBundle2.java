// Stand-in for CameraX's TagBundle: tags by key that travel with a capture request.
package unnamed;

import android.util.ArrayMap;

import java.util.Map;

public class OptionsBundle2 {
    public static final OptionsBundle2 EMPTY = new OptionsBundle2(new ArrayMap<>());

    public final Map values;

    public OptionsBundle2(Map values) {
        this.values = values;
    }
}
