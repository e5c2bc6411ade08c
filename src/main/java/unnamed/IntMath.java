/*
 * Divides two ints and rounds toward positive infinity. The general rounding-mode switch runs only
 * its CEILING branch, because the mode is fixed.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class IntMath {
    public static int divideCeiling(int p, int q) {
        RoundingMode mode = RoundingMode.CEILING;
        mode.getClass();
        if (q == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Integer.MIN_VALUE / -1 wraps to Integer.MIN_VALUE with a remainder of 0, so that value
        // is returned unchanged.
        int div = p / q;
        int rem = p - (q * div);
        // An exact division returns div without any rounding.
        if (rem != 0) {
            // Sign of the exact quotient: -1 or 1.
            int signum = ((p ^ q) >> 31) | 1;
            switch (mode) {
                case UNNECESSARY:
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                case DOWN:
                    return div;
                case FLOOR:
                    if (signum < 0) {
                        break;
                    }
                    return div;
                case UP:
                    break;
                case CEILING:
                    // Java division truncates toward zero, which is already the ceiling for
                    // negative quotients. Example: 7 / 2 gives div 3, rem 1, signum 1, so the
                    // result is 4; -7 / 2 gives div -3, which is returned as is.
                    if (signum > 0) {
                        break;
                    }
                    return div;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN: {
                    int absRem = Math.abs(rem);
                    int cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
                    if (cmpRemToHalfDivisor == 0) {
                        return div;
                    }
                    if (cmpRemToHalfDivisor > 0) {
                        break;
                    }
                    return div;
                }
                default:
                    throw new AssertionError();
            }
            div += signum;
        }
        return div;
    }
}
