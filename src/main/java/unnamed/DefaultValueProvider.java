/*
 * Supplies default values through Function0, with kind choosing what invoke returns: a fixed
 * integer, a set of bit indices read from a system property, Boolean.TRUE, kotlinx.serialization
 * list and object serializers, a LazyDefault, or a fixed set of two addresses. Every call builds
 * its value again; no result is cached here. A kind outside 0 to 9 throws IllegalStateException.
 */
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

public final class DefaultValueProvider implements Function0 {

    public final byte kind;

    public DefaultValueProvider(byte kind) {
        this.kind = kind;
    }

    public DefaultValueProvider(Object owner, byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The nesting routes kind 0 to the final else, kind 1 to the system-property block and
        // kind 2 to Boolean.TRUE; higher kinds are tested in turn inside.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind == 3) {
                        return new ArrayListSerializer(StringSerializer.INSTANCE);
                    }
                    if (kind == 4) {
                        return new ArrayListSerializer(Route.Companion.serializer());
                    }
                    if (kind == 5) {
                        return AccessPolicy.Companion.serializer();
                    }
                    if (kind == 6) {
                        return new ArrayListSerializer(StringSerializer.INSTANCE);
                    }
                    if (kind == 7) {
                        return new ArrayListSerializer(StringSerializer.INSTANCE);
                    }
                    if (kind == 8) {
                        return new LazyDefault((byte) 2);
                    }
                    if (kind != 9) {
                        throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
                    }
                    try {
                        // Both are numeric address literals, so getByName only parses them and
                        // does no name lookup.
                        return ArraysKt.toSet(new InetAddress[]{InetAddress.getByName("198.18.0.1"), InetAddress.getByName("fc00::1")});
                    } catch (UnknownHostException e) {
                        // Rethrows the checked exception without wrapping it, even though invoke
                        // declares none.
                        throw sneakyThrow(e);
                    }
                }
                return Boolean.TRUE;
            }
            // Reads the comma-separated backported-fixes bitset from the system properties.
            String aliasList = "";
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method method = systemProperties.getMethod("get", String.class, String.class);
                // Reflection reaches SystemProperties.get with an empty default; if any step
                // fails, the exception is ignored and aliasList keeps its initial value.
                Object value = method.invoke(systemProperties, "ro.build.backported_fixes.alias_bitset.long_list", "");
                value.getClass();
                aliasList = (String) value;
            } catch (Exception ignored) {
            }
            List fixes = CollectionsKt.createListBuilder();
            // Parsing stops at the first entry that is not a valid long, so later entries are
            // dropped even if they would parse.
            for (String entry : (List<String>) StringsKt.split(aliasList, new char[]{','}, false, 0)) {
                try {
                    fixes.add(Long.valueOf(Long.parseLong(entry)));
                    continue;
                } catch (NumberFormatException ignored) {
                }
                break;
            }
            List fixList = CollectionsKt.build(fixes);
            fixList.getClass();
            long[] words = new long[fixList.size()];
            ListIterator iterator = fixList.listIterator(0);
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                words[index] = ((Number) iterator.next()).longValue();
                index++;
            }
            // Bit i of word k becomes index 64*k + i: the list "5,1" gives words [5, 1] and the
            // set {0, 2, 64}.
            BitSet bitSet = BitSet.valueOf(words);
            int size = bitSet.size();
            // With no words parsed, size() is 0 and an empty set is returned without building one.
            if (size == 0) {
                return SetsKt.emptySet();
            }
            Set bits = SetsKt.createSetBuilder(size);
            for (int bit = bitSet.nextSetBit(0); bit >= 0; bit = bitSet.nextSetBit(bit + 1)) {
                if (bitSet.get(bit)) {
                    bits.add(bit);
                }
                // Stops before bit + 1 would overflow to a negative start.
                if (bit == Integer.MAX_VALUE) {
                    break;
                }
            }
            return SetsKt.build(bits);
        } else {
            return 33554432;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast, so the original checked exception propagates
        // unchanged; the RuntimeException return type lets callers write throw at the call site.
        throw (T) thrown;
    }
}
