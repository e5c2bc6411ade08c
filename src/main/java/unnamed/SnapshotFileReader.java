/*
 * Reads a small AtomicFile of four space-separated numbers and decides whether to hand them back
 * as a Snapshot. The file must be a regular file of at most 100 bytes. It must split into exactly
 * four fields: a positive long, a non-negative int, a positive int and a positive long. Unreadable
 * content gives null and leaves the file alone. A parsed snapshot is then checked against
 * maxAgeMillis and maxVersion, and the outcome decides whether the file is deleted and whether the
 * snapshot is returned.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import android.util.AtomicFile;

import java.nio.charset.Charset;
import java.util.List;

public final class SnapshotFileReader implements Function1 {
    public final long maxAgeMillis;
    public final int maxVersion;

    public SnapshotFileReader(long maxAgeMillis, int maxVersion) {
        this.maxAgeMillis = maxAgeMillis;
        this.maxVersion = maxVersion;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            AtomicFile file = (AtomicFile) value;
            file.getClass();
            Snapshot snapshot;
            parse:
            {
                // A missing file, a directory or a file over 100 bytes skips parsing and yields
                // null without deleting anything.
                if (file.getBaseFile().isFile() && file.getBaseFile().length() <= 100L) {
                    byte[] bytes = file.readFully();
                    bytes.getClass();
                    Charset charset = StandardCharsets.UTF_8;
                    // Splits on single spaces with no limit. "1 2 3 4" gives four parts, "1  2 3
                    // 4" gives five because of an empty field, and "1 2 3 4\n" leaves "4\n", which
                    // fails toLongOrNull.
                    List parts = StringsKt.split(new String(bytes, charset), new char[]{' '}, false, 0);
                    if (parts.size() == 4) {
                        Long first = StringsKt.toLongOrNull((String) parts.get(0));
                        if (first != null) {
                            // Zero or a negative value counts as missing. The third and fourth
                            // fields follow the same rule, while the second also accepts 0.
                            if (first.longValue() <= 0L) {
                                first = null;
                            }
                            if (first != null) {
                                long firstValue = first;
                                Integer second = StringsKt.toIntOrNull((String) parts.get(1));
                                if (second != null) {
                                    if (second.intValue() < 0) {
                                        second = null;
                                    }
                                    if (second != null) {
                                        int secondValue = second;
                                        Integer third = StringsKt.toIntOrNull((String) parts.get(2));
                                        if (third != null) {
                                            if (third.intValue() <= 0) {
                                                third = null;
                                            }
                                            if (third != null) {
                                                int thirdValue = third;
                                                Long fourth = StringsKt.toLongOrNull((String) parts.get(3));
                                                if (fourth != null) {
                                                    if (fourth.longValue() <= 0L) {
                                                        fourth = null;
                                                    }
                                                    if (fourth != null) {
                                                        long fourthValue = fourth;
                                                        // The fields reach the constructor in the order
                                                        // second, third, first, fourth.
                                                        snapshot = new Snapshot(secondValue, thirdValue, firstValue, fourthValue);
                                                        break parse;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                snapshot = null;
            }
            if (snapshot != null) {
                int version = snapshot.version;
                long age = snapshot.age;
                long expectedAge = this.maxAgeMillis;
                int expectedVersion = this.maxVersion;
                // When both values equal the settings, the method returns null and the file stays.
                if (age != expectedAge || version != expectedVersion) {
                    // Any mismatch deletes the file before the return value is chosen.
                    file.delete();
                    // A snapshot is returned only when the file is gone, the version matches and
                    // the age is below the setting. With maxAgeMillis 5000 and the same version,
                    // an age of 3000 is returned, while 7000 is deleted and gives null.
                    if (!file.getBaseFile().exists() && version == expectedVersion && age < expectedAge) {
                        return snapshot;
                    }
                }
            }
            return null;
        } catch (Throwable thrown) {
            // Any Throwable, including an IOException from readFully, propagates unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable leaves as it is; the return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

}
