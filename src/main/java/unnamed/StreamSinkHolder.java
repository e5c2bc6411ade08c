// Stand-in for a Flutter plugin's holder of its current event sink, with the member the recovered code uses.
package unnamed;

import io.flutter.plugin.common.EventChannel;

public class StreamSinkHolder {
    /** The sink events go to while the Dart side listens; null otherwise. */
    public EventChannel.EventSink sink;
}
