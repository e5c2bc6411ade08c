/*
 * Exception type that passes its message to BaseMessageException unchanged.
 */
package unnamed;

public final class MessageException extends BaseMessageException {
    public MessageException(String message) {
        super(message);
    }
}
