/*
 * Builds a lookup table from BufferOverflow ordinals to case numbers 1, 2 and 3 for SUSPEND,
 * DROP_LATEST and DROP_OLDEST, so that switch statements can branch on stable numbers.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class BufferOverflowSwitchMap {
    // Maps each BufferOverflow constant's ordinal to its switch case number.
    public static final int[] $SwitchMap$kotlinx$coroutines$channels$BufferOverflow;

    static {
        int[] ordinals = new int[BufferOverflow.values().length];
        // Each entry has its own guard, so a constant missing at run time only leaves its own slot
        // at 0.
        try {
            ordinals[BufferOverflow.SUSPEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[BufferOverflow.DROP_LATEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[BufferOverflow.DROP_OLDEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow = ordinals;
    }
}
