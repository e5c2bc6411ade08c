// Stands for kotlinx.serialization's JsonBuilder in the version the app bundled: the settings a Json { } block edits.
package unnamed;

import kotlinx.serialization.modules.SerializersModule;

public final class JsonBuilder {
    public boolean encodeDefaults;
    public boolean isLenient;
    public boolean ignoreUnknownKeys;
    public boolean prettyPrint;
    public String prettyPrintIndent;
    public boolean explicitNulls;
    public boolean useArrayPolymorphism;
    public boolean coerceInputValues;
    public SerializersModule serializersModule;
    public String classDiscriminator;
    public boolean allowSpecialFloatingPointValues;
}
