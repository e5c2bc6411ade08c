// The dispatcher ForwardingListener hands each event to (library unknown).
package unnamed;

public interface EventDispatcher {
    void dispatch(ListenerEventSink eventSink, int n);
}
