// Stands for androidx.core's WindowInsetsCompat.TypeImpl30/34 (package-private): compat type bits to platform type bits.
package unnamed;

import android.view.WindowInsets;

/**
 * Maps a compat type mask to the platform's WindowInsets.Type bits, one bit at a time, with no
 * state of its own.
 */
public final class InsetsTypes {
    private InsetsTypes() {}

    public static int toPlatformType(int typeMask) {
        int result = 0;
        // i doubles on each pass, so the loop tests only the ten single bits from 1 to 512. Bit
        // 256 has no case and bits above 512 are never tested, so both add nothing. A mask of 3
        // gives statusBars() | navigationBars(), and 0 gives 0.
        for (int i = 1; i <= 512; i <<= 1) {
            if ((typeMask & i) == 0) continue;
            switch (i) {
                case 1: result |= WindowInsets.Type.statusBars(); break;
                case 2: result |= WindowInsets.Type.navigationBars(); break;
                case 4: result |= WindowInsets.Type.captionBar(); break;
                case 8: result |= WindowInsets.Type.ime(); break;
                case 16: result |= WindowInsets.Type.systemGestures(); break;
                case 32: result |= WindowInsets.Type.mandatorySystemGestures(); break;
                case 64: result |= WindowInsets.Type.tappableElement(); break;
                case 128: result |= WindowInsets.Type.displayCutout(); break;
                case 512: result |= WindowInsets.Type.systemOverlays(); break;
            }
        }
        return result;
    }
}
