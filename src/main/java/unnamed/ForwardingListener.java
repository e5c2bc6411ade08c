/*
 * An EventListener that passes each event's sink and integer unchanged to the wrapped
 * EventDispatcher.
 */
package unnamed;

public final class ForwardingListener implements EventListener
{
    public final EventDispatcher delegate;

    public ForwardingListener(final EventDispatcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(final ListenerEventSink eventSink, final int n) {
        this.delegate.dispatch(eventSink, n);
    }
}
