// Stands for firebase-encoders' FieldDescriptor.builder(name).withProperty(property).build(), as the
// bundled encoders use it (without the field names).
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;

import java.lang.annotation.Annotation;

public final class FieldDescriptors {
    private FieldDescriptors() {}

    /** A field's builder holding property under its annotation type. */
    public static FieldDescriptor.Builder builder(Class<? extends Annotation> type, Annotation property) {
        return FieldDescriptor.builder("").withProperty(type.cast(property));
    }

    public static FieldDescriptor build(FieldDescriptor.Builder builder) {
        return builder.build();
    }
}
