// Stand-in for kotlinx.serialization.json's private JsonNamesMap helper decodeCaseInsensitive (au0.c
// in the minified build).
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.json.Json;

public final class au0 {
    private au0() {
    }

    /** Whether the descriptor's enum names are read case-insensitively. */
    public static boolean c(Json json, SerialDescriptor descriptor) {
        return json.getConfiguration().getDecodeEnumsCaseInsensitive()
                && Intrinsics.areEqual(descriptor.getKind(), SerialKind.ENUM.INSTANCE);
    }
}
