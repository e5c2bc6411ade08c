/*
 * A ResultState that carries the Throwable that ended it, next to its version.
 */
package unnamed;

public final class FailedState extends ResultState {
    public final Throwable cause;

    public FailedState(Throwable cause, int version) {
        super(version);
        this.cause = cause;
    }
}
