// Stand-in for protobuf-lite's CodedOutputStream (its array encoder, in Glance's shaded copy), with the members this code uses.
package unnamed;

/** Writes protobuf wire data into a byte array, from index 0 up to a limit. */
public final class ProtoOutput {
    private final byte[] buffer;
    private final int limit;

    /** Index of the next byte to write. */
    public int position;

    /** The Writer that schemas write through, once a holder wraps this output. */
    public MultiRoleHolder writer;

    public ProtoOutput(int length, byte[] buffer) {
        this.buffer = buffer;
        this.limit = length;
    }

    public void writeTag(int fieldNumber, int wireType) {
        writeVarint32((fieldNumber << 3) | wireType);
    }

    /** Writes value as an unsigned varint: 7 bits a byte, low bits first. */
    public void writeVarint32(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeByte((byte) value);
    }

    public void writeRaw(byte[] value, int offset, int length) {
        if (length > limit - position) {
            throw outOfSpace(length);
        }
        System.arraycopy(value, offset, buffer, position, length);
        position += length;
    }

    private void writeByte(byte value) {
        if (position >= limit) {
            throw outOfSpace(1);
        }
        buffer[position++] = value;
    }

    private IndexOutOfBoundsException outOfSpace(int length) {
        return new IndexOutOfBoundsException("Pos: " + position + ", limit: " + limit + ", len: " + length);
    }
}
