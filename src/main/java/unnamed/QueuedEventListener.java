// Stand-in for a library's event listener (the library is unidentified), with the member the recovered code uses.
package unnamed;

public interface QueuedEventListener {
    void onEvent(QueuedEvent event);
}
