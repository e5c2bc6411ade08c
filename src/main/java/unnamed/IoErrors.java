package unnamed;

import java.io.IOException;

/** A failed I/O step; the call throws. */
public final class IoErrors {
    private IoErrors() {}

    public static void raise(String message) throws IOException {
        throw new IOException(message);
    }
}
