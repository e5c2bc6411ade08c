/*
 * Supplies ObjectEncoder instances whose kind is fixed at construction; three shared constants
 * cover kinds 0 to 2, and kind 3 exists only through the constructor. The fallback kinds build the
 * same error message; kind 0 joins it with + and the others with concat on String.valueOf, so a
 * null canonical name (an anonymous or local class) appears as "null" in all of them.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

/**
 * Kinds 1 and 3 encode a map entry as key and value fields, and every other kind throws
 * EncodingException naming the object's class. A null object throws NullPointerException instead.
 */
public final class ProtoEncoderDispatch implements ObjectEncoder {

    public final byte kind;

    /**
     * Constants hold kinds 2, 1 and 0 so they can be shared instead of built for each
     * registration.
     */
    public static final ProtoEncoderDispatch FALLBACK_ENCODER = new ProtoEncoderDispatch((byte) 2);
    public static final ProtoEncoderDispatch MAP_ENTRY_ENCODER = new ProtoEncoderDispatch((byte) 1);
    public static final ProtoEncoderDispatch DEFAULT_ENCODER = new ProtoEncoderDispatch((byte) 0);

    public ProtoEncoderDispatch(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        switch (this.kind) {
            case 0:
                // value.getClass() throws NullPointerException for a null value before any
                // EncodingException is built.
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) value;
                ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) context;
                // The key is added before the value. Kind 3 keeps the same order.
                objectEncoderContext2.add(MapEntryFields.KEY, entry.getKey());
                // A null key or value is passed to the context as it is; this method performs no
                // null check.
                objectEncoderContext2.add(MapEntryFields.VALUE, entry.getValue());
                break;
            case 2:
                throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
            case 3:
                Map.Entry entry2 = (Map.Entry) value;
                ObjectEncoderContext objectEncoderContext3 = (ObjectEncoderContext) context;
                objectEncoderContext3.add(MapEntryFields.KEY, entry2.getKey());
                objectEncoderContext3.add(MapEntryFields.VALUE, entry2.getValue());
                break;
            default:
                throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
        }
    }
}
