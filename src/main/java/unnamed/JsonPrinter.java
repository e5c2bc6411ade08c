// Stands for kotlinx.serialization's JsonImpl (internal there): the Json a Json { } block builds.
package unnamed;

import kotlinx.serialization.modules.SerializersModule;

public final class JsonPrinter extends JsonFormat {
    public JsonPrinter(PrinterConfig configuration, SerializersModule module) {
        super(configuration, module);
    }
}
