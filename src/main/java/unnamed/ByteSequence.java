// Stand-in for protobuf-lite's ByteString (Glance's shaded copy), with the member the recovered code uses.
package unnamed;

public abstract class ByteSequence {
    public abstract int size();
}
