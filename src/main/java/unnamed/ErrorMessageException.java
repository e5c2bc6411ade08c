package unnamed;

/**
 * The reason is kept in its own field, not passed to Exception, so getMessage() returns null.
 */
public final class ErrorMessageException extends Exception {
    public final String reason;

    public ErrorMessageException(String reason) {
        this.reason = reason;
    }
}
