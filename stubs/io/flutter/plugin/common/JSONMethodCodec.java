// Stand-in for the Flutter embedding's JSON method codec: method calls and reply envelopes as
// UTF-8 JSON, the encoding the stand-in messenger carries.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JSONMethodCodec {
    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

    private JSONMethodCodec() {}

    public ByteBuffer encodeMethodCall(MethodCall call) {
        JSONObject json = new JSONObject();
        try {
            json.put("method", call.method);
            json.put("args", wrap(call.arguments));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return encode(json);
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        try {
            JSONObject json = (JSONObject) decode(message);
            // The arguments come back as lists, maps and null through unwrap. The embedding's
            // JSONMethodCodec hands on the org.json objects themselves.
            return new MethodCall(json.getString("method"), unwrap(json.opt("args")));
        } catch (JSONException | ClassCastException e) {
            throw new IllegalArgumentException("Invalid method call", e);
        }
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(new JSONArray().put(wrap(result)));
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encode(new JSONArray().put(code).put(message == null ? JSONObject.NULL : message).put(wrap(details)));
    }

    /** Returns the result of a success envelope, or throws FlutterException for an error one. */
    public Object decodeEnvelope(ByteBuffer envelope) {
        try {
            JSONArray array = (JSONArray) decode(envelope);
            // Any array whose length is not 1 is read as an error envelope. The embedding's codec
            // accepts only lengths 1 and 3 and rejects other lengths as an invalid envelope.
            if (array.length() == 1) return unwrap(array.opt(0));
            throw new FlutterException(array.getString(0), (String) unwrap(array.opt(1)), unwrap(array.opt(2)));
        } catch (JSONException | ClassCastException e) {
            throw new IllegalArgumentException("Invalid envelope", e);
        }
    }

    public static Object wrap(Object value) {
        if (value instanceof Iterable && !(value instanceof JSONArray)) {
            JSONArray array = new JSONArray();
            for (Object item : (Iterable<?>) value) array.put(wrap(item));
            return array;
        }
        if (value instanceof Map && !(value instanceof JSONObject)) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    object.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            return object;
        }
        Object wrapped = JSONObject.wrap(value);
        return wrapped == null ? JSONObject.NULL : wrapped;
    }

    public static Object unwrap(Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(unwrap(array.opt(i)));
            return list;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, unwrap(object.opt(key)));
            }
            return map;
        }
        return value;
    }

    static ByteBuffer encode(Object json) {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        return buffer;
    }

    static Object decode(ByteBuffer buffer) throws JSONException {
        // This reads from index 0 up to the limit, whatever the buffer's position is. The
        // embedding's codec reads from the position.
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
    }
}
