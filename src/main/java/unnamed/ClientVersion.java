// Stand-in for the static that the minified build reads before its inlined
// IAccountAccessor.Stub.asInterface; the value read is unused.
package unnamed;

public final class ClientVersion {
    public static int version;

    private ClientVersion() {
    }
}
