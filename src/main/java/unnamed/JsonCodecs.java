/*
 * Narrows general kotlinx.serialization decoders and encoders to their Json forms, for serializers
 * that depend on Json-only features. Anything else is reported through Failures.illegalState with
 * the runtime Kotlin class of the offending object passed alongside the message.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonEncoder;

public abstract class JsonCodecs {
    /**
     * Returns the same decoder object cast to JsonDecoder, or reports the mismatch and returns
     * null.
     */
    public static final JsonDecoder asJsonDecoder(final Decoder decoder) {
        JsonDecoder jsonDecoder;
        if (decoder instanceof JsonDecoder) {
            jsonDecoder = (JsonDecoder)decoder;
        }
        else {
            jsonDecoder = null;
        }
        if (jsonDecoder != null) {
            return jsonDecoder;
        }
        Failures.illegalState("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ", Reflection.getOrCreateKotlinClass(decoder.getClass()));
        return null;
    }

    /**
     * Any encoder other than a JsonEncoder is reported through failWith along with its class.
     */
    public static final void asJsonEncoder(final Encoder encoder) {
        JsonEncoder jsonEncoder;
        if (encoder instanceof JsonEncoder) {
            jsonEncoder = (JsonEncoder)encoder;
        }
        else {
            jsonEncoder = null;
        }
        // Nothing is returned; the call serves only as a type check before Json-specific encoding.
        if (jsonEncoder != null) {
            return;
        }
        Failures.illegalState("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ", Reflection.getOrCreateKotlinClass(encoder.getClass()));
    }
}
