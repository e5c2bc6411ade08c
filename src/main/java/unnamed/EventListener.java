// The listener ForwardingListener implements (library unknown): told of each event with its int.
package unnamed;

public interface EventListener {
    void onEvent(ListenerEventSink eventSink, int n);
}
