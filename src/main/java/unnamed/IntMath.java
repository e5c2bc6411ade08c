package unnamed;

import java.math.RoundingMode;

public abstract class IntMath {
    /**
     * Integer division rounded toward positive infinity. Examples: 7/2 gives 4 and -7/2 gives -3.
     * A zero divisor throws ArithmeticException.
     */
    public static int divideCeiling(int i, int i2) {
        RoundingMode ceiling = RoundingMode.CEILING;
        ceiling.getClass();
        if (i2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int i3 = i / i2;
        // A zero remainder means the division is exact and the truncated quotient is returned as
        // is.
        int i4 = i - (i2 * i3);
        if (i4 != 0) {
            // Sign of the exact quotient: -1 or 1.
            int i5 = ((i ^ i2) >> 31) | 1;
            switch (ceiling) {
                case UNNECESSARY:
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                case DOWN:
                    return i3;
                case FLOOR:
                    if (i5 < 0) {
                        break;
                    }
                    return i3;
                case UP:
                    break;
                case CEILING:
                    if (i5 > 0) {
                        break;
                    }
                    return i3;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN: {
                    int abs = Math.abs(i4);
                    int i6 = abs - (Math.abs(i2) - abs);
                    if (i6 == 0) {
                        RoundingMode halfUp = RoundingMode.HALF_UP;
                        RoundingMode halfEven = RoundingMode.HALF_EVEN;
                        return i3;
                    }
                    if (i6 > 0) {
                        break;
                    }
                    return i3;
                }
                default:
                    throw new AssertionError();
            }
            // Steps the truncated quotient one unit in the quotient's sign. Example: 7/2 truncates
            // to 3, then becomes 4.
            i3 += i5;
        }
        return i3;
    }
}
