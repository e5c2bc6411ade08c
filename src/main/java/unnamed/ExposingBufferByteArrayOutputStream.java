package unnamed;

import java.io.ByteArrayOutputStream;

/** A byte array stream whose buffer is read without a copy (kotlin.io keeps its own private). */
public final class ExposingBufferByteArrayOutputStream extends ByteArrayOutputStream {
    public ExposingBufferByteArrayOutputStream(int size) {
        super(size);
    }

    public byte[] getBuffer() {
        return buf;
    }
}
