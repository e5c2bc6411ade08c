/*
 * kotlinx.serialization serializer for JsonObject that delegates to a String-to-JsonElement map
 * serializer: decoding reads a map and wraps it in a JsonObject, and encoding writes the object as
 * that map. Each direction first passes its decoder or encoder to JsonCodecs, and both share one
 * descriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import java.util.Map;
import java.util.Objects;

public final class MapAdapter implements KSerializer {
    public static final MapAdapter INSTANCE = new MapAdapter();
    /**
     * Single descriptor returned by getDescriptor, so both directions describe the same shape.
     */
    public static final JsonObjectDescriptor DESCRIPTOR = JsonObjectDescriptor.INSTANCE;

    @Override
    public final Object deserialize(Decoder decoder) {
        JsonCodecs.asJsonDecoder(decoder);
        // A new map serializer is built on each call; keys decode as strings and values through
        // JsonElement's own serializer.
        Map map = (Map) BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, JsonElement.Companion.serializer()).deserialize(decoder);
        return new JsonObject(map);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        JsonObject jsonObject = (JsonObject) value;
        Objects.requireNonNull(jsonObject);
        JsonCodecs.asJsonEncoder(encoder);
        // The JsonObject is passed directly as the map value, since JsonObject implements Map.
        BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, JsonElement.Companion.serializer()).serialize(encoder, jsonObject);
    }
}
