/*
 * Counts bytes written without keeping them, in the public count field.
 */
package unnamed;

import java.io.OutputStream;

// Counts the bytes written to it without storing them.
public final class CountingOutputStream extends OutputStream {

    /**
     * Running byte total; public so callers can read or reset it, and a long so large streams
     * don't overflow.
     */
    public long count;
    public final byte mode;

    public CountingOutputStream(byte mode) {
        this.mode = mode;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        // Both branches run the same checks and update.
        if (this.mode != 0) {
            if (offset < 0 || offset > buffer.length || length < 0) {
                throw new IndexOutOfBoundsException();
            }
            int end = offset + length;
            // end < 0 catches int overflow: offset 10 with length Integer.MAX_VALUE wraps to a
            // negative end and is rejected.
            if (end > buffer.length || end < 0) {
                throw new IndexOutOfBoundsException();
            }
            this.count += length;
            return;
        }
        if (offset < 0 || offset > buffer.length || length < 0) {
            throw new IndexOutOfBoundsException();
        }
        int end = offset + length;
        if (end > buffer.length || end < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += length;
    }

    @Override
    public void write(byte[] bytes) {
        if (this.mode != 0) {
            // A null array throws NullPointerException here when its length is read.
            this.count += bytes.length;
        } else {
            this.count += bytes.length;
        }
    }

    @Override
    public void write(int value) {
        if (this.mode != 0) {
            // Counts one byte per call whatever the value, since OutputStream writes only the low
            // eight bits.
            this.count++;
        } else {
            this.count++;
        }
    }
}
