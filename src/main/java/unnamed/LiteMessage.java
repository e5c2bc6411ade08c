// Stand-in for protobuf-lite's AbstractMessageLite (Glance's shaded copy), with the member the recovered code uses.
package unnamed;

public interface LiteMessage {
    /** The number of bytes schema writes for this message. */
    int serializedSize(MessageSchema schema);
}
