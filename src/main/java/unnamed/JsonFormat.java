// Stands for kotlinx.serialization's Json in the version the app bundled (its configuration and
// module as fields); it encodes and decodes through the served Json, set up the same way.
package unnamed;

import kotlin.Unit;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

/**
 * Keeps the configuration and module as final fields for JsonFactory to read. It builds from them
 * a library Json that does the actual encoding and decoding.
 */
public class JsonFormat {
    /** Json.Default: the library's default settings. */
    public static final JsonFormat DEFAULT = new JsonFormat(
            new JsonConfiguration(false, false, false, false, "    ", true, false, false, "type", false),
            SerializersModuleKt.getEmptySerializersModule());

    public final JsonConfiguration configuration;
    public final SerializersModule module;
    private final Json json;

    public JsonFormat(JsonConfiguration configuration, SerializersModule module) {
        this.configuration = configuration;
        this.module = module;
        // The builder starts from Json.Default, so any library setting that is not among the ten
        // copied here, such as decodeEnumsCaseInsensitive, keeps its default value.
        this.json = JsonKt.Json(Json.Default, builder -> {
            builder.setEncodeDefaults(configuration.encodeDefaults);
            builder.setIgnoreUnknownKeys(configuration.ignoreUnknownKeys);
            builder.setPrettyPrint(configuration.prettyPrint);
            builder.setLenient(configuration.isLenient);
            builder.setPrettyPrintIndent(configuration.prettyPrintIndent);
            builder.setExplicitNulls(configuration.explicitNulls);
            builder.setCoerceInputValues(configuration.coerceInputValues);
            builder.setUseArrayPolymorphism(configuration.useArrayPolymorphism);
            builder.setClassDiscriminator(configuration.classDiscriminator);
            builder.setAllowSpecialFloatingPointValues(configuration.allowSpecialFloatingPointValues);
            builder.setSerializersModule(module);
            // The library's builder action is a Function1 that returns Unit, so the lambda has to
            // hand back Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /**
     * Encoding and decoding pass straight to the built Json. JsonFactory runs its indent checks
     * before it calls this constructor, so a JsonImpl from JsonFactory reaches here only with an
     * indent that passed them.
     */
    public final <T> String encodeToString(SerializationStrategy<T> serializer, T value) {
        return json.encodeToString(serializer, value);
    }

    public final <T> T decodeFromString(DeserializationStrategy<T> deserializer, String string) {
        return json.decodeFromString(deserializer, string);
    }
}
