// Stand-in for kotlinx.serialization.json's private formatDecodingException.
package unnamed;

/**
 * Builds one message string from the pieces it is given; it keeps no state.
 */
public final class JsonExceptionsKt {
    private JsonExceptionsKt() {
    }

    /** The decoding-error message: offset (when not negative), message, path, hint and input. */
    public static String formatDecodingException(int offset, String message, String path, String hint, String input) {
        StringBuilder builder = new StringBuilder();
        // A negative offset drops the prefix, so offset -1 with the message "Expected quote" gives
        // just "Expected quote".
        if (offset >= 0) {
            builder.append("Unexpected JSON token at offset ").append(offset).append(": ");
        }
        builder.append(message);
        // A null or blank path or hint is left out. The hint goes on its own line. An input that
        // is not null is always appended, so even an empty input adds its label line.
        if (path != null && !path.trim().isEmpty()) {
            builder.append(" at path: ").append(path);
        }
        if (hint != null && !hint.trim().isEmpty()) {
            builder.append('\n').append(hint);
        }
        if (input != null) {
            builder.append("\nJSON input: ").append(input);
        }
        return builder.toString();
    }
}
