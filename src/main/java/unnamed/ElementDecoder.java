package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

/**
 * Reads the elements of one structure, each addressed by its index within the given descriptor.
 */
public interface ElementDecoder {
    char decodeCharElement(SerialDescriptor elementDescriptor, int i);

    void endStructure(SerialDescriptor serialDescriptor);

    boolean decodeBooleanElement(SerialDescriptor serialDescriptor, int i);

    Decoder decodeInlineElement(SerialDescriptor elementDescriptor, int i);

    double decodeDoubleElement(SerialDescriptor elementDescriptor, int i);

    /**
     * Gives the element count of a collection structure.
     */
    int decodeCollectionSize(SerialDescriptor serialDescriptor);

    float decodeFloatElement(SerialDescriptor elementDescriptor, int i);

    byte decodeByteElement(SerialDescriptor elementDescriptor, int i);

    String decodeStringElement(SerialDescriptor serialDescriptor, int i);

    /**
     * The last argument is handed through with the element's index and strategy.
     */
    Object decodeSerializableElement(SerialDescriptor serialDescriptor, int i, DeserializationStrategy deserializationStrategy, Object obj);

    short decodeShortElement(SerialDescriptor elementDescriptor, int i);

    int decodeElementIndex(SerialDescriptor serialDescriptor, int i);

    long decodeLongElement(SerialDescriptor serialDescriptor, int i);

    Object decodeNullableSerializableElement(SerialDescriptor serialDescriptor, int i, DeserializationStrategy deserializationStrategy, Object obj);
}
