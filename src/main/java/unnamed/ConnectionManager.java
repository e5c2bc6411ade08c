package unnamed;

/** A library internal not identified: the holder of the resource ConnectionContext closes last. */
public class ConnectionManager {
    public Object surfaceGroupId;
}
