package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.BitSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Returns a fixed default per kind, and kinds outside 0 to 9 throw IllegalStateException.
 */
public final class DefaultValueProvider implements Function0 {

    public final byte kind;

    public DefaultValueProvider(byte b) {
        this.kind = b;
    }

    public DefaultValueProvider(Object owner, byte b) {
        this.kind = b;
    }

    @Override
    public Object invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        return new ArrayListSerializer(StringSerializer.INSTANCE);
                    }
                    if (i == 4) {
                        return new ArrayListSerializer(Route.Companion.serializer());
                    }
                    if (i == 5) {
                        return AccessPolicy.Companion.serializer();
                    }
                    if (i == 6) {
                        return new ArrayListSerializer(StringSerializer.INSTANCE);
                    }
                    if (i == 7) {
                        return new ArrayListSerializer(StringSerializer.INSTANCE);
                    }
                    if (i == 8) {
                        return new LazyDefault((byte) 2);
                    }
                    if (i != 9) {
                        throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
                    }
                    try {
                        // Both values are numeric literals, so getByName parses them without a
                        // lookup. UnknownHostException is rethrown unchecked.
                        return ArraysKt.toSet(new InetAddress[]{InetAddress.getByName("198.18.0.1"), InetAddress.getByName("fc00::1")});
                    } catch (UnknownHostException e) {
                        throw sneakyThrow(e);
                    }
                }
                return Boolean.TRUE;
            }
            // Reads the comma-separated backported-fixes bitset from the system properties.
            String aliasList = "";
            // If reflection fails or the property is absent, the list stays empty and the result
            // is the empty set.
            try {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                Method method = cls.getMethod("get", String.class, String.class);
                Object objInvoke = method.invoke(cls, "ro.build.backported_fixes.alias_bitset.long_list", "");
                objInvoke.getClass();
                aliasList = (String) objInvoke;
            } catch (Exception unused) {
            }
            List objectBuilderFilter = CollectionsKt.createListBuilder();
            // Parsing stops at the first entry that isn't a long, and earlier entries are kept.
            // For example, "5,x,7" gives [5].
            for (String str : (List<String>) StringsKt.split(aliasList, new char[]{','}, false, 0)) {
                try {
                    objectBuilderFilter.add(Long.valueOf(Long.parseLong(str)));
                    continue;
                } catch (NumberFormatException unused2) {
                }
                break;
            }
            List objectBuilderFilter2 = CollectionsKt.build(objectBuilderFilter);
            objectBuilderFilter2.getClass();
            // Each long is one 64-bit word, lowest word first. For example, [5] sets bits 0 and 2,
            // and a second word of 1 would set bit 64.
            long[] words = new long[objectBuilderFilter2.size()];
            ListIterator iterator = objectBuilderFilter2.listIterator(0);
            int i2 = 0;
            while (true) {
                ListIterator cursor = iterator;
                if (!cursor.hasNext()) {
                    break;
                }
                words[i2] = ((Number) cursor.next()).longValue();
                i2++;
            }
            BitSet bitSet = BitSet.valueOf(words);
            int size = bitSet.size();
            // BitSet.valueOf drops trailing zero words, so an empty list or all-zero words gives
            // size 0.
            if (size == 0) {
                return SetsKt.emptySet();
            }
            // size() is the storage width, 64 per kept word, not the number of set bits.
            Set immutableSetBuilderCreateWithExpectedSize = SetsKt.createSetBuilder(size);
            for (int iNextSetBit = bitSet.nextSetBit(0); iNextSetBit >= 0; iNextSetBit = bitSet.nextSetBit(iNextSetBit + 1)) {
                if (bitSet.get(iNextSetBit)) {
                    immutableSetBuilderCreateWithExpectedSize.add(iNextSetBit);
                }
                // This stops before nextSetBit(MAX_VALUE + 1) would overflow to a negative index.
                if (iNextSetBit == Integer.MAX_VALUE) {
                    break;
                }
            }
            return SetsKt.build(immutableSetBuilderCreateWithExpectedSize);
        } else {
            // 33554432 is 1 << 25.
            return 33554432;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original checked exception is thrown unchanged.
        // The return type lets callers write throw.
        throw (T) thrown;
    }
}
