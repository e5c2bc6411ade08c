// The event's target that ForwardingListener passes on (library unknown; not Flutter's EventChannel.EventSink, which keeps the name EventSink).
package unnamed;

public interface ListenerEventSink {
}
