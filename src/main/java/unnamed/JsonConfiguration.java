// Stands for kotlinx.serialization's JsonConfiguration in the version the app bundled (ten settings).
package unnamed;

/**
 * Holds the ten settings, all final and fixed at construction. JsonFactory fills it from a
 * JsonBuilder, and JsonFormat copies each setting onto the library's own Json builder.
 */
public final class JsonConfiguration {
    public final boolean encodeDefaults;
    public final boolean ignoreUnknownKeys;
    public final boolean prettyPrint;
    public final boolean isLenient;
    public final String prettyPrintIndent;
    public final boolean explicitNulls;
    public final boolean coerceInputValues;
    public final boolean useArrayPolymorphism;
    public final String classDiscriminator;
    public final boolean allowSpecialFloatingPointValues;

    /**
     * Arguments are positional and eight of them are boolean, so a caller that swaps two still
     * compiles but changes both settings. JsonFormat.DEFAULT passes "    " as the indent and
     * "type" as the class discriminator.
     */
    public JsonConfiguration(boolean encodeDefaults, boolean ignoreUnknownKeys, boolean prettyPrint, boolean isLenient,
            String prettyPrintIndent, boolean explicitNulls, boolean coerceInputValues, boolean useArrayPolymorphism,
            String classDiscriminator, boolean allowSpecialFloatingPointValues) {
        this.encodeDefaults = encodeDefaults;
        this.ignoreUnknownKeys = ignoreUnknownKeys;
        this.prettyPrint = prettyPrint;
        this.isLenient = isLenient;
        this.prettyPrintIndent = prettyPrintIndent;
        this.explicitNulls = explicitNulls;
        this.coerceInputValues = coerceInputValues;
        this.useArrayPolymorphism = useArrayPolymorphism;
        this.classDiscriminator = classDiscriminator;
        this.allowSpecialFloatingPointValues = allowSpecialFloatingPointValues;
    }
}
