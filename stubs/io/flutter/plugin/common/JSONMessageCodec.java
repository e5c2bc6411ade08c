// Stand-in for the Flutter embedding's JSONMessageCodec: a message as UTF-8 JSON, decoded to org.json values.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JSONMessageCodec {
    public static final JSONMessageCodec INSTANCE = new JSONMessageCodec();

    private JSONMessageCodec() {}

    /** The message as JSON, null for none; its position is its size, as the messenger reads it. */
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) return null;
        Object json = JSONMethodCodec.wrap(message);
        byte[] bytes = (json instanceof String ? JSONObject.quote((String) json) : json.toString()).getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        return buffer;
    }

    public Object decodeMessage(ByteBuffer message) {
        if (message == null) return null;
        ByteBuffer copy = message.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        try {
            return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
