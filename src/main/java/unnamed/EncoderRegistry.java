// Stands for firebase-encoders' FieldDescriptor.builder(name).withProperty(property).build(), as R8
// left it in the bundled encoders (the field names did not survive).
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;

import java.lang.annotation.Annotation;

public final class EncoderRegistry {
    private EncoderRegistry() {}

    /** A field's builder holding property under its annotation type. */
    public static FieldDescriptor.Builder describe(Class<? extends Annotation> type, Annotation property) {
        return FieldDescriptor.builder("").withProperty(type.cast(property));
    }

    public static FieldDescriptor register(FieldDescriptor.Builder builder) {
        return builder.build();
    }
}
