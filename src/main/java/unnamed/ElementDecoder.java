package unnamed;

/**
 * Reads the elements of one structure, each addressed by its index within the given descriptor.
 */
public interface ElementDecoder {
    char decodeCharElement(ElementDescriptor elementDescriptor, int i);

    void endStructure(SerialDescriptor serialDescriptor);

    boolean decodeBooleanElement(SerialDescriptor serialDescriptor, int i);

    Decoder decodeInlineElement(ElementDescriptor elementDescriptor, int i);

    double decodeDoubleElement(ElementDescriptor elementDescriptor, int i);

    /**
     * Gives the element count of a collection structure.
     */
    int decodeCollectionSize(SerialDescriptor serialDescriptor);

    float decodeFloatElement(ElementDescriptor elementDescriptor, int i);

    byte decodeByteElement(ElementDescriptor elementDescriptor, int i);

    String decodeStringElement(SerialDescriptor serialDescriptor, int i);

    /**
     * The last argument is handed through with the element's index and strategy.
     */
    Object decodeSerializableElement(SerialDescriptor serialDescriptor, int i, MessageCodec deserializationStrategy, Object obj);

    short decodeShortElement(ElementDescriptor elementDescriptor, int i);

    int decodeElementIndex(SerialDescriptor serialDescriptor, int i);

    long decodeLongElement(SerialDescriptor serialDescriptor, int i);

    Object decodeNullableSerializableElement(SerialDescriptor serialDescriptor, int i, MessageCodec deserializationStrategy, Object obj);
}
