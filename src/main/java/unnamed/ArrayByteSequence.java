// Stand-in for protobuf-lite's LiteralByteString (Glance's shaded copy): a ByteString backed by a whole byte array.
package unnamed;

public class ArrayByteSequence extends ByteSequence {
    public final byte[] bytes;

    public ArrayByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Where the sequence starts in bytes. */
    public int offset() {
        return 0;
    }

    @Override
    public int size() {
        return bytes.length;
    }
}
