// Stands for kotlinx.serialization's JsonImpl (internal there): the Json a Json { } block builds.
package unnamed;

import kotlinx.serialization.modules.SerializersModule;

public final class JsonImpl extends JsonFormat {
    public JsonImpl(JsonConfiguration configuration, SerializersModule module) {
        super(configuration, module);
    }
}
