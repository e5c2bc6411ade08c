// Stand-in for the Flutter embedding's JSON message codec: a message as UTF-8 JSON, the encoding
// the stand-in messenger carries.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import org.json.JSONException;

public final class JSONMessageCodec {
    public static final JSONMessageCodec INSTANCE = new JSONMessageCodec();

    private JSONMessageCodec() {}

    public ByteBuffer encodeMessage(Object message) {
        return message == null ? null : JSONMethodCodec.encode(JSONMethodCodec.wrap(message));
    }

    public Object decodeMessage(ByteBuffer message) {
        if (message == null) return null;
        try {
            return JSONMethodCodec.unwrap(JSONMethodCodec.decode(message));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
