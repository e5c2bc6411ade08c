package unnamed;

/**
 * The message is kept in its own field, not passed to Exception, so getMessage() returns null.
 */
public final class ErrorMessageException extends Exception {
    public final String message;

    public ErrorMessageException(String message) {
        this.message = message;
    }
}
