package unnamed;

public abstract class JsonCodecs {
    /**
     * Returns the decoder as a JsonDecoder. Any other decoder is reported through failWith along
     * with its class.
     */
    public static final JsonDecoder asJsonDecoder(final Decoder decoder) {
        JsonDecoder obj;
        if (decoder instanceof JsonDecoder) {
            obj = (JsonDecoder)decoder;
        }
        else {
            obj = null;
        }
        if (obj != null) {
            return obj;
        }
        Unreachable.failWith("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ", ClassRefs.of(decoder.getClass()));
        return null;
    }

    /**
     * The parameter is already typed JsonEncoder, so the check fails only for null.
     */
    public static final void asJsonEncoder(final JsonEncoder jsonEncoder) {
        JsonEncoder obj;
        if (jsonEncoder instanceof JsonEncoder) {
            obj = (JsonEncoder)jsonEncoder;
        }
        else {
            obj = null;
        }
        if (obj != null) {
            return;
        }
        Unreachable.failWith("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ", ClassRefs.of(jsonEncoder.getClass()));
    }
}
