// The dispatcher MainThreadDispatcher pairs with the main looper (library unknown), of a kind chosen at construction.
package unnamed;

public final class TaskDispatcher {
    public final byte kind;

    public TaskDispatcher(byte kind) {
        this.kind = kind;
    }
}
