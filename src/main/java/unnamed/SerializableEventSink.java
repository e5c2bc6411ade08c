/*
 * Callback pair: onEvent takes an int and a Serializable, and onFinished takes nothing.
 */
package unnamed;

import java.io.Serializable;

public interface SerializableEventSink {
    void onEvent(int i, Serializable serializable);

    void onFinished();
}
