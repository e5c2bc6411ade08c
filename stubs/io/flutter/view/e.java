// Stand-in for the Flutter embedding's accessibility bridge, under the name the recovered files
// use (io.flutter.view.e): it keeps the accessibility features that the platform settings turn on.
package io.flutter.view;

import java.util.EnumSet;

public class e {
    /** True once the bridge is released; setting observers then report nothing. */
    public boolean u;

    public final EnumSet<b> features = EnumSet.noneOf(b.class);

    /** Turns one feature on or off. */
    public void m(b feature, boolean enabled) {
        if (enabled) features.add(feature);
        else features.remove(feature);
    }
}
