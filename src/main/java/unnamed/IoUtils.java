/*
 * Static byte and stream helpers: quiet closing, widening an int or long array payload to long[],
 * bounded and unbounded stream copies through an 8192-byte buffer, and a byte-prefix test. The
 * methods are independent and share only BUFFER_SIZE.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public abstract class IoUtils {
    private static final int BUFFER_SIZE = 8192;

    /**
     * Unchecked exceptions from close still propagate; only checked ones such as IOException are
     * swallowed, and null does nothing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * An int[] is widened into a new array, so {1, -2} becomes {1L, -2L}, but a long[] comes back
     * as the same instance, so writes to the result change the caller's array; any other payload,
     * including null, yields null.
     */
    public static long[] toLongArray(Serializable serializable) {
        long[] none = null;
        if (serializable instanceof int[]) {
            int[] ints = (int[]) serializable;
            long[] longs = new long[ints.length];
            for (int i = 0; i < ints.length; i++) {
                longs[i] = ints[i];
            }
            return longs;
        } else if (serializable instanceof long[]) {
            return (long[]) serializable;
        } else {
            return none;
        }
    }

    /**
     * Copies exactly byteCount bytes in chunks of at most 8192, so byteCount = 10000 reads 8192
     * then 1808. A short read logs and stops, leaving only the completed chunks written.
     */
    public static void copy(ByteSource inputStream, OutputStream outputStream, int byteCount) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        while (byteCount > 0) {
            int chunkSize = Math.min(byteCount, BUFFER_SIZE);
            int read = inputStream.read(buffer, 0, chunkSize);
            if (read != chunkSize) {
                Failures.illegalState("Failed to copy the given amount of bytes from the inputstream to the output stream.");
                return;
            }
            byteCount -= read;
            outputStream.write(buffer, 0, read);
        }
    }

    /**
     * Copies until read returns -1, writing only the bytes actually read; neither stream is
     * flushed or closed here.
     */
    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                return;
            }
            outputStream.write(buffer, 0, read);
        }
    }

    /**
     * An empty prefix matches any data, a null prefix matches nothing, and data shorter than the
     * prefix is rejected before the loop so indexing stays in range.
     */
    public static boolean startsWith(byte[] data, byte[] prefix) {
        if (prefix == null || data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
