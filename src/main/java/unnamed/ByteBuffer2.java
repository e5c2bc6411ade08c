package unnamed;

import java.io.ByteArrayOutputStream;

/** A byte array stream whose buffer is read without a copy (kotlin.io keeps its own private). */
public final class ByteBuffer2 extends ByteArrayOutputStream {
    public ByteBuffer2(int size) {
        super(size);
    }

    public byte[] getBuffer() {
        return buf;
    }
}
