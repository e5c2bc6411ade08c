/*
 * SerialDescriptor for JSON objects that reports itself as a map named
 * kotlinx.serialization.json.JsonObject. It forwards element names, indices and element
 * descriptors to the descriptor of a String-to-JsonElement map serializer. Annotations are always
 * empty, and no element is optional or nullable.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElement;

import java.util.List;

public final class JsonObjectDescriptor implements SerialDescriptor {
    public static final JsonObjectDescriptor INSTANCE = new JsonObjectDescriptor();
    public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonObject";
    public final SerialDescriptor delegate;

    public JsonObjectDescriptor() {
        this.delegate = BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, JsonElement.Companion.serializer()).getDescriptor();
    }


    public final int getElementIndex(String name) {
        // A null name throws NullPointerException here, before the delegate is called.
        name.getClass();
        return this.delegate.getElementIndex(name);
    }

    public final List getElementAnnotations(int index) {
        // The delegate is still called, so any exception it throws for this index still surfaces,
        // but its result is dropped.
        this.delegate.getElementAnnotations(index);
        return CollectionsKt.emptyList();
    }

    public final SerialDescriptor getElementDescriptor(int index) {
        return this.delegate.getElementDescriptor(index);
    }

    public final boolean isElementOptional(int index) {
        // The delegate's answer is discarded, so every element reports as required.
        this.delegate.isElementOptional(index);
        return false;
    }

    public final String getElementName(int index) {
        return this.delegate.getElementName(index);
    }

    public final boolean isNullable() {
        return false;
    }

    public final List getAnnotations() {
        return CollectionsKt.emptyList();
    }

    public final SerialKind getKind() {
        return StructureKind.MAP.INSTANCE;
    }

    public final String getSerialName() {
        return SERIAL_NAME;
    }

    public final boolean isInline() {
        return false;
    }

    public final int getElementsCount() {
        // Fixed at 2 rather than read from the delegate.
        return 2;
    }
}
