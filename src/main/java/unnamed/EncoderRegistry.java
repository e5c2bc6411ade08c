// Stands for firebase-encoders' FieldDescriptor.builder(name).withProperty(property).build(), as R8
// left it in the bundled encoders (the field names did not survive); it keeps the descriptors it builds.
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public final class EncoderRegistry {
    /** Every field descriptor built so far, in order. */
    public static final List<FieldDescriptor> fields = new ArrayList<>();

    private EncoderRegistry() {}

    /** A field's builder holding property under its annotation type. */
    public static FieldDescriptor.Builder describe(Class<? extends Annotation> type, Annotation property) {
        return FieldDescriptor.builder("").withProperty(type.cast(property));
    }

    public static FieldDescriptor register(FieldDescriptor.Builder builder) {
        FieldDescriptor field = builder.build();
        fields.add(field);
        return field;
    }
}
