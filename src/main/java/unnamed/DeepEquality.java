package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Structural equality with a deepHashCode that agrees with it. Covers arrays, lists, maps and
 * boxed floating values.
 */
public abstract class DeepEquality {
    /**
     * For floating values, 0.0 equals -0.0 and NaN equals NaN. Values of different kinds, such as
     * int[] against long[] or Double against Float, compare unequal.
     */
    public static boolean deepEquals(final Object o, final Object obj) {
        if (o == obj) {
            return true;
        }
        if (o != null && obj != null) {
            if (o instanceof byte[] && obj instanceof byte[]) {
                return Arrays.equals((byte[])o, (byte[])obj);
            }
            if (o instanceof int[] && obj instanceof int[]) {
                return Arrays.equals((int[])o, (int[])obj);
            }
            if (o instanceof long[] && obj instanceof long[]) {
                return Arrays.equals((long[])o, (long[])obj);
            }
            if (o instanceof double[] && obj instanceof double[]) {
                final double[] array = (double[])o;
                final double[] array2 = (double[])obj;
                // Arrays of different lengths fall through to the final false.
                if (array.length == array2.length) {
                    final int length = array.length;
                    for (int i = 0; i < length; ++i) {
                        if (!doubleEquals(array[i], array2[i])) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            else if (o instanceof float[] && obj instanceof float[]) {
                final float[] array = (float[])o;
                final float[] array2 = (float[])obj;
                if (array.length == array2.length) {
                    final int length = array.length;
                    for (int i = 0; i < length; ++i) {
                        if (!floatEquals(array[i], array2[i])) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            else if (o instanceof Object[] && obj instanceof Object[]) {
                final Object[] array = (Object[])o;
                final Object[] array2 = (Object[])obj;
                if (array.length == array2.length) {
                    final int length = array.length;
                    for (int i = 0; i < length; ++i) {
                        if (!deepEquals(array[i], array2[i])) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            else if (o instanceof List && obj instanceof List) {
                final List list = (List)o;
                final List list2 = (List)obj;
                if (list.size() == list2.size()) {
                    final Iterator iterator = list.iterator();
                    final Iterator iterator2 = list2.iterator();
                    while (iterator.hasNext() && iterator2.hasNext()) {
                        if (!deepEquals(iterator.next(), iterator2.next())) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            else if (o instanceof Map && obj instanceof Map) {
                final Map map = (Map)o;
                final Map map2 = (Map)obj;
                if (map.size() == map2.size()) {
                    for (final Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                        final Object key = entry.getKey();
                        // Look up the entry with a deeply equal key in the other map
                        final Iterator iterator = map2.entrySet().iterator();
                        Map.Entry entry2;
                        do {
                            if (!iterator.hasNext()) {
                                return false;
                            }
                            entry2 = (Map.Entry)iterator.next();
                        } while (!deepEquals(key, entry2.getKey()));
                        if (!deepEquals(entry.getValue(), entry2.getValue())) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            else {
                // Unlike Double.equals, here 0.0 and -0.0 count as equal.
                if (o instanceof Double && obj instanceof Double) {
                    return doubleEquals(((Number)o).doubleValue(), ((Number)obj).doubleValue());
                }
                if (o instanceof Float && obj instanceof Float) {
                    return floatEquals(((Number)o).floatValue(), ((Number)obj).floatValue());
                }
                return o.equals(obj);
            }
        }
        return false;
    }

    /**
     * Values that deepEquals treats as equal always get equal hashes. Null hashes to 0.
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
                // This is the Arrays.hashCode formula; for example [1.0] gives 31 + hash(1.0).
                // Double.doubleToLongBits collapses all NaNs to one bit pattern, matching the NaN
                // rule in doubleEquals.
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
            // The entries' terms are summed, so the result does not depend on iteration order.
            // Each term is (keyHash * 31) ^ valueHash.
            int n = 0;
            for (final Map.Entry entry : (Set<Map.Entry>)((Map)o).entrySet()) {
                n += deepHashCode(entry.getKey()) * 31 ^ deepHashCode(entry.getValue());
            }
            return n;
        }
        if (o instanceof Double) {
            final double value = ((Number)o).doubleValue();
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
     * For example, (-0.0, 0.0) gives true, (NaN, NaN) gives true and (1.0, 2.0) gives false.
     */
    public static boolean doubleEquals(final double n, final double n2) {
        return (n == 0.0 ? 0.0 : n) == (n2 != 0.0 ? n2 : 0.0) || (Double.isNaN(n) && Double.isNaN(n2));
    }

    public static boolean floatEquals(final float n, final float n2) {
        return (n == 0.0F ? 0.0F : n) == (n2 != 0.0F ? n2 : 0.0F) || (Float.isNaN(n) && Float.isNaN(n2));
    }
}
