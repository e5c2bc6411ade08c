/*
 * Declares the calls that read a structure one element at a time. Each call takes the structure's
 * SerialDescriptor and an element index, and returns that element as a primitive, a string, an
 * inline Decoder or a value built by a DeserializationStrategy.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface ElementDecoder {
    char decodeCharElement(SerialDescriptor elementDescriptor, int index);

    void endStructure(SerialDescriptor serialDescriptor);

    boolean decodeBooleanElement(SerialDescriptor serialDescriptor, int index);

    /**
     * Returns a Decoder for the inline element instead of a finished value.
     */
    Decoder decodeInlineElement(SerialDescriptor elementDescriptor, int index);

    double decodeDoubleElement(SerialDescriptor elementDescriptor, int index);

    int decodeCollectionSize(SerialDescriptor serialDescriptor);

    float decodeFloatElement(SerialDescriptor elementDescriptor, int index);

    byte decodeByteElement(SerialDescriptor elementDescriptor, int index);

    String decodeStringElement(SerialDescriptor serialDescriptor, int index);

    /**
     * The given strategy builds the value, and previousValue is passed along with it.
     */
    Object decodeSerializableElement(SerialDescriptor serialDescriptor, int index, DeserializationStrategy deserializationStrategy, Object previousValue);

    short decodeShortElement(SerialDescriptor elementDescriptor, int index);

    int decodeElementIndex(SerialDescriptor serialDescriptor, int index);

    long decodeLongElement(SerialDescriptor serialDescriptor, int index);

    /**
     * This is the nullable counterpart of decodeSerializableElement and takes the same arguments.
     */
    Object decodeNullableSerializableElement(SerialDescriptor serialDescriptor, int index, DeserializationStrategy deserializationStrategy, Object previousValue);
}
