// kotlinx.coroutines' internal UndeliveredElementException: a channel's onUndeliveredElement handler failed for an element.
package unnamed;

public final class UndeliveredElementException extends RuntimeException {
    public UndeliveredElementException(String message, Throwable cause) {
        super(message, cause);
    }
}
