// The failure firebase-encoders' unused encoders throw, and the message helper of datatransport's
// PriorityMapping.
package unnamed;

public final class EncodingErrors {
    private EncodingErrors() {}

    /** The encoders' failure for a value they do not write. */
    public static com.google.firebase.encoders.EncodingException unsupported(Object value) {
        return new com.google.firebase.encoders.EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }

    public static String describe(int value, String prefix) {
        return prefix + value;
    }
}
