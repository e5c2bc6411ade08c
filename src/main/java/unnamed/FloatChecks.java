// Stands for Gson's checkValidFloatingPoint (package-private in Gson).
package unnamed;

public final class FloatChecks {
    private FloatChecks() {}

    /**
     * Rejects NaN and both infinities, which JSON cannot represent. Finite values, including zero
     * and negative zero, pass without effect.
     */
    public static void checkValid(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new IllegalArgumentException(value + " is not a valid double value as per JSON specification. To override this behavior, use GsonBuilder.serializeSpecialFloatingPointValues() method.");
        }
    }
}
