package unnamed;

import java.util.Map;
import java.util.Objects;

public final class MapAdapter implements MessageCodec {
    public static final MapAdapter INSTANCE = new MapAdapter();
    public static final JsonObjectDescriptor SCHEMA = JsonObjectDescriptor.INSTANCE;

    @Override
    public final Object read(Decoder decoder) {
        JsonCodecs.asJsonDecoder(decoder);
        Map map = (Map) new MapCodec().decode(decoder);
        return new MapWrapper(map);
    }

    @Override
    public final Schema getSchema() {
        return SCHEMA;
    }

    @Override
    public final void write(JsonEncoder encoder, Object value) {
        MapWrapper mapWrapper = (MapWrapper) value;
        Objects.requireNonNull(mapWrapper);
        JsonCodecs.asJsonEncoder(encoder);
        new MapCodec().encode(encoder, mapWrapper);
    }
}
