// Stands in for the unidentified library's base exception that carries a message
// (MessageException); nothing in the app throws it.
package unnamed;

public class BaseMessageException extends RuntimeException {
    public BaseMessageException(String message) {
        super(message);
    }
}
