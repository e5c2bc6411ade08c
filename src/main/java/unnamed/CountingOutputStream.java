package unnamed;

import java.io.OutputStream;

// Counts the bytes written to it without storing them.
public final class CountingOutputStream extends OutputStream {

    public long count;
    public final byte mode;

    public CountingOutputStream(byte b) {
        this.mode = b;
    }

    @Override
    public void write(byte[] buffer, int i, int i2) {
        if (this.mode != 0) {
            // Offset must lie in 0 through length and count must be non-negative. For example,
            // offset 2 with count 3 on a 4-byte array fails because 5 > 4.
            if (i < 0 || i > buffer.length || i2 < 0) {
                throw new IndexOutOfBoundsException();
            }
            int i3 = i + i2;
            // A negative sum means offset plus count wrapped past Integer.MAX_VALUE.
            if (i3 > buffer.length || i3 < 0) {
                throw new IndexOutOfBoundsException();
            }
            this.count += (long) i2;
            return;
        }
        if (i < 0 || i > buffer.length || i2 < 0) {
            throw new IndexOutOfBoundsException();
        }
        int i4 = i + i2;
        if (i4 > buffer.length || i4 < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += (long) i2;
    }

    @Override
    public void write(byte[] bytes) {
        // Both modes count alike. Only the array's length is used, never its contents.
        if (this.mode != 0) {
            this.count += (long) bytes.length;
        } else {
            this.count += (long) bytes.length;
        }
    }

    @Override
    public void write(int value) {
        if (this.mode != 0) {
            this.count++;
        } else {
            this.count++;
        }
    }
}
