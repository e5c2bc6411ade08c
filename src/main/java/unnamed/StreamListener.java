// Stand-in for a Flutter plugin's event-stream listener, with the members the recovered code uses.
package unnamed;

import io.flutter.plugin.common.EventChannel;

/** Told when the Dart side starts and stops listening to a stream. */
public interface StreamListener {
    void onListen(EventChannel.EventSink sink);

    void onCancel();
}
