// Stand-in for CameraX's aspect-ratio constants, with the one the recovered code uses.
package unnamed;

import android.util.Rational;

public final class AspectRatios {
    /** 16:9. */
    public static final Rational RATIO = new Rational(16, 9);

    private AspectRatios() {
    }
}
