// Stand-in for the Flutter embedding's JSONMessageCodec: a message as UTF-8 JSON, decoded to org.json values.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public final class JSONMessageCodec {
    public static final JSONMessageCodec INSTANCE = new JSONMessageCodec();

    private JSONMessageCodec() {}

    /** The message as JSON, null for none; its position is its size, as the messenger reads it. */
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) return null;
        Object json = JSONMethodCodec.wrap(message);
        return JSONMethodCodec.encode(json instanceof String ? JSONObject.quote((String) json) : json);
    }

    public Object decodeMessage(ByteBuffer message) {
        if (message == null) return null;
        try {
            return JSONMethodCodec.decode(message);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
