/*
 * Compares and hashes nested values by content: arrays, lists and maps are walked recursively, and
 * boxed Double and Float get special float handling. Floating values count as equal when == holds
 * or when both are NaN, so NaN equals NaN and -0.0 equals 0.0. deepHashCode mirrors these rules by
 * folding -0.0 into 0.0 and relying on doubleToLongBits giving every NaN the same bits. As a
 * result, values that deepEquals accepts get the same hash.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class DeepEquality {
    public static boolean deepEquals(final Object a, final Object b) {
        // Same reference, including both null, is equal without looking inside.
        if (a == b) {
            return true;
        }
        // Exactly one null, or arrays of mismatched length in the double, float and Object
        // branches, reaches the final false.
        if (a != null && b != null) {
            // byte, int and long arrays have no float subtleties, so Arrays.equals gives the exact
            // element-by-element answer.
            if (a instanceof byte[] && b instanceof byte[]) {
                return Arrays.equals((byte[])a, (byte[])b);
            }
            if (a instanceof int[] && b instanceof int[]) {
                return Arrays.equals((int[])a, (int[])b);
            }
            if (a instanceof long[] && b instanceof long[]) {
                return Arrays.equals((long[])a, (long[])b);
            }
            if (a instanceof double[] && b instanceof double[]) {
                final double[] arrayA = (double[])a;
                final double[] arrayB = (double[])b;
                if (arrayA.length == arrayB.length) {
                    final int length = arrayA.length;
                    for (int i = 0; i < length; ++i) {
                        if (!doubleEquals(arrayA[i], arrayB[i])) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            else if (a instanceof float[] && b instanceof float[]) {
                final float[] arrayA = (float[])a;
                final float[] arrayB = (float[])b;
                if (arrayA.length == arrayB.length) {
                    final int length = arrayA.length;
                    for (int i = 0; i < length; ++i) {
                        if (!floatEquals(arrayA[i], arrayB[i])) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            else if (a instanceof Object[] && b instanceof Object[]) {
                final Object[] arrayA = (Object[])a;
                final Object[] arrayB = (Object[])b;
                if (arrayA.length == arrayB.length) {
                    final int length = arrayA.length;
                    for (int i = 0; i < length; ++i) {
                        if (!deepEquals(arrayA[i], arrayB[i])) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            else if (a instanceof List && b instanceof List) {
                final List listA = (List)a;
                final List listB = (List)b;
                if (listA.size() == listB.size()) {
                    final Iterator iteratorA = listA.iterator();
                    final Iterator iteratorB = listB.iterator();
                    while (iteratorA.hasNext() && iteratorB.hasNext()) {
                        if (!deepEquals(iteratorA.next(), iteratorB.next())) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            else if (a instanceof Map && b instanceof Map) {
                final Map mapA = (Map)a;
                final Map mapB = (Map)b;
                if (mapA.size() == mapB.size()) {
                    for (final Map.Entry entryA : (Set<Map.Entry>)mapA.entrySet()) {
                        final Object key = entryA.getKey();
                        // Look up the entry with a deeply equal key in the other map
                        final Iterator iteratorB = mapB.entrySet().iterator();
                        Map.Entry entryB;
                        do {
                            if (!iteratorB.hasNext()) {
                                // No key in mapB deeply equals this key, so the maps differ.
                                return false;
                            }
                            entryB = (Map.Entry)iteratorB.next();
                        } while (!deepEquals(key, entryB.getKey()));
                        if (!deepEquals(entryA.getValue(), entryB.getValue())) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            else {
                if (a instanceof Double && b instanceof Double) {
                    return doubleEquals(((Number)a).doubleValue(), ((Number)b).doubleValue());
                }
                if (a instanceof Float && b instanceof Float) {
                    return floatEquals(((Number)a).floatValue(), ((Number)b).floatValue());
                }
                // Any other pairing falls back to equals, including mixed kinds such as int[]
                // against long[] or a List against an Object[]. For arrays, equals is a reference
                // comparison, so such pairs are unequal.
                return a.equals(b);
            }
        }
        return false;
    }

    /**
     * Each case matches the equality rule in deepEquals. Arrays and lists use the 31-based
     * polynomial starting at 1, and maps sum one term per entry so iteration order does not
     * matter.
     */
    public static int deepHashCode(final Object o) {
        if (o == null) {
            return 0;
        }
        if (o instanceof byte[]) {
            return Arrays.hashCode((byte[])o);
        }
        if (o instanceof int[]) {
            return Arrays.hashCode((int[])o);
        }
        if (o instanceof long[]) {
            return Arrays.hashCode((long[])o);
        }
        if (o instanceof double[]) {
            final double[] array = (double[])o;
            final int length = array.length;
            int n = 1;
            for (int i = 0; i < length; ++i) {
                double value = array[i];
                // -0.0 hashes like 0.0
                if (value == 0.0) {
                    value = 0.0;
                }
                final long bits = Double.doubleToLongBits(value);
                n = n * 31 + (int)(bits ^ bits >>> 32);
            }
            return n;
        }
        if (o instanceof float[]) {
            final float[] array = (float[])o;
            final int length = array.length;
            int n = 1;
            for (int i = 0; i < length; ++i) {
                float value = array[i];
                // -0.0f hashes like 0.0f
                if (value == 0.0F) {
                    value = 0.0F;
                }
                n = n * 31 + Float.floatToIntBits(value);
            }
            return n;
        }
        if (o instanceof Object[]) {
            final Object[] array = (Object[])o;
            final int length = array.length;
            int n = 1;
            for (int i = 0; i < length; ++i) {
                n = n * 31 + deepHashCode(array[i]);
            }
            return n;
        }
        if (o instanceof List) {
            final Iterator iterator = ((List)o).iterator();
            int n = 1;
            while (iterator.hasNext()) {
                n = n * 31 + deepHashCode(iterator.next());
            }
            return n;
        }
        if (o instanceof Map) {
            int n = 0;
            for (final Map.Entry entry : (Set<Map.Entry>)((Map)o).entrySet()) {
                // Multiplication binds tighter than ^, so each entry contributes (keyHash*31) ^
                // valueHash.
                n += deepHashCode(entry.getKey()) * 31 ^ deepHashCode(entry.getValue());
            }
            return n;
        }
        if (o instanceof Double) {
            final double value = ((Number)o).doubleValue();
            // Zero is normalised as in the array case, and doubleToLongBits maps every NaN to the
            // same bits, matching doubleEquals.
            final long bits = Double.doubleToLongBits(value != 0.0 ? value : 0.0);
            return (int)(bits ^ bits >>> 32);
        }
        if (o instanceof Float) {
            final float value = ((Number)o).floatValue();
            return Float.floatToIntBits(value != 0.0F ? value : 0.0F);
        }
        return o.hashCode();
    }

    /**
     * Primitive == already treats -0.0 and 0.0 as equal, and the NaN test adds NaN == NaN.
     * Example: (NaN, NaN) gives true, (-0.0, 0.0) gives true, and (1.0, NaN) gives false.
     */
    public static boolean doubleEquals(final double a, final double b) {
        return (a == 0.0 ? 0.0 : a) == (b != 0.0 ? b : 0.0) || (Double.isNaN(a) && Double.isNaN(b));
    }

    public static boolean floatEquals(final float a, final float b) {
        return (a == 0.0F ? 0.0F : a) == (b != 0.0F ? b : 0.0F) || (Float.isNaN(a) && Float.isNaN(b));
    }
}
