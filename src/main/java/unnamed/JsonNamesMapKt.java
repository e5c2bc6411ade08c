// Stand-in for kotlinx.serialization.json's private JsonNamesMap helper decodeCaseInsensitive.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.json.Json;

public final class JsonNamesMapKt {
    private JsonNamesMapKt() {
    }

    /** Whether the descriptor's enum names are read case-insensitively. */
    public static boolean decodeCaseInsensitive(Json json, SerialDescriptor descriptor) {
        return json.getConfiguration().getDecodeEnumsCaseInsensitive()
                && Intrinsics.areEqual(descriptor.getKind(), SerialKind.ENUM.INSTANCE);
    }
}
