/*
 * Reads a whole file into memory, either as raw bytes or as UTF-8 text. readBytes sizes its buffer
 * from File.length() and then handles a file that turns out shorter or longer while it is read.
 * Both methods close the stream after success; on failure they close it through closeFinally and
 * then rethrow.
 */
package unnamed;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import java.nio.charset.StandardCharsets;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Arrays;

public abstract class FileUtils {
    public static final byte[] readBytes(File file) throws IOException {
        byte[] buffer;

        FileInputStream inputStream = new FileInputStream(file);
        try {
            // The length is sampled only once; the file may change size before the reads finish,
            // and the code below handles that.
            long length = file.length();

            // Java arrays are indexed by int, so a file larger than Integer.MAX_VALUE bytes cannot
            // be held in one.
            if (length > Integer.MAX_VALUE) {
                throw new OutOfMemoryError("File " + file + " is too big (" + length + " bytes) to fit in memory.");
            }

            int bufferLength = (int) length;
            buffer = new byte[bufferLength];
            int remaining = bufferLength;
            int offset;
            offset = 0;
            while (remaining > 0) {
                int read = inputStream.read(buffer, offset, remaining);
                // The file shrank after its length was sampled, so the buffer is trimmed to the
                // bytes actually read; for example, 100 expected and 60 read gives a 60-byte
                // array.
                if (read < 0) {
                    buffer = Arrays.copyOf(buffer, offset);
                    break;
                } else {
                    remaining -= read;
                    offset += read;
                }
            }

            // Only look for trailing bytes when the expected length was read in full.
            if (remaining == 0) {
                // One extra read tells whether the file grew; -1 means the sampled length was
                // exact.
                int eofCheck = inputStream.read();
                if (eofCheck != -1) {
                    // The size 8193 fits the probe byte plus one 8192-byte copy chunk; the probe
                    // byte is written first so it is not lost.
                    ExposingBufferByteArrayOutputStream overflowBuffer = new ExposingBufferByteArrayOutputStream(8193);
                    overflowBuffer.write(eofCheck);
                    ByteStreamsKt.copyTo(inputStream, overflowBuffer, 8192);
                    int totalLength = overflowBuffer.size() + bufferLength;
                    // A negative sum means the int addition of the original and extra lengths
                    // overflowed.
                    if (totalLength < 0) {
                        throw new OutOfMemoryError("File " + file + " is too big to fit in memory.");
                    }
                    byte[] overflowData = overflowBuffer.getBuffer();
                    byte[] newBuffer = Arrays.copyOf(buffer, totalLength);
                    // getBuffer exposes a backing array that can be longer than size(), so only
                    // size() bytes are appended after the original data.
                    System.arraycopy(overflowData, 0, newBuffer, bufferLength, overflowBuffer.size());
                    buffer = newBuffer;
                }
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                // closeFinally closes the stream without masking the original throwable; a failure
                // while closing is attached to it as suppressed.
                CloseableKt.closeFinally(inputStream, throwable);
            }
        }
        // Reached only when no exception was thrown, so the stream is closed exactly once on each
        // path.
        inputStream.close();
        return buffer;
    }

    /**
     * Decodes the whole file with StandardCharsets.UTF_8 in 8192-char chunks and closes the
     * reader on both paths.
     */
    public static final String readText(File file) throws IOException {
        String content;
        InputStreamReader reader;

        Charset charset = StandardCharsets.UTF_8;
        FileInputStream inputStream = new FileInputStream(file);
        reader = new InputStreamReader(inputStream, charset);
        try {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[8192];
            int readLength;
            for (readLength = reader.read(buffer); readLength >= 0; readLength = reader.read(buffer)) {
                writer.write(buffer, 0, readLength);
            }

            content = writer.toString();
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(reader, throwable);
            }
        }
        reader.close();
        return content;
    }
}
