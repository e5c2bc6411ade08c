// Stand-in for the desugared try-with-resources helper's last case: a resource that is neither AutoCloseable nor an ExecutorService cannot be closed.
package unnamed;

public final class CloseSupport {
    private CloseSupport() {
    }

    public static void unsupported() {
        throw new UnsupportedOperationException("The resource cannot be closed");
    }
}
