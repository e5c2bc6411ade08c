package unnamed;

import java.util.List;

/**
 * Describes a JSON object as a non-nullable map with string keys and element values.
 */
public final class JsonObjectDescriptor implements SerialDescriptor {
    public static final JsonObjectDescriptor INSTANCE = new JsonObjectDescriptor();
    public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonObject";
    public final CompositeDelegate delegate;

    public JsonObjectDescriptor() {
        StringDescriptors stringDescriptor = StringDescriptors.INSTANCE;
        ElementSerializers elementSerializer = ElementSerializers.INSTANCE;
        StringDescriptors stringDescriptor2 = StringDescriptors.INSTANCE;
        ElementSerializers elementSerializer2 = ElementSerializers.INSTANCE;
        // The key descriptor comes first and the value descriptor second, matching element indexes
        // 0 and 1.
        this.delegate = new CompositeDelegate(StringDescriptors.descriptor, ElementSerializers.descriptor);
    }


    public final int getElementIndex(String str) {
        str.getClass();
        return this.delegate.getElementIndex(str);
    }

    public final List getElementAnnotations(int i) {
        // The delegate still sees the index, but the result is always an empty list.
        this.delegate.getElementAnnotations(i);
        return EmptyLists.EMPTY;
    }

    public final SerialDescriptor getElementDescriptor(int i) {
        return this.delegate.getElementDescriptor(i);
    }

    public final boolean isElementOptional(int i) {
        this.delegate.isElementOptional(i);
        // The delegate still sees the index. No element is ever optional.
        return false;
    }

    public final String getElementName(int i) {
        return this.delegate.getElementName(i);
    }

    public final boolean isNullable() {
        return false;
    }

    public final List getAnnotations() {
        return EmptyLists.EMPTY;
    }

    public final SerialKind getKind() {
        return SerialKinds.MAP;
    }

    public final String getSerialName() {
        return SERIAL_NAME;
    }

    public final boolean isInline() {
        return false;
    }

    public final int getElementsCount() {
        // Always two elements: one key slot and one value slot.
        return 2;
    }
}
