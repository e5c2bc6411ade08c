// Stands in for kotlin.jvm.internal.Reflection's factory: without kotlin-reflect, the plain
// ReflectionFactory.
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

public final class ClassRefs {
    public static final ReflectionFactory factory = new ReflectionFactory();

    private ClassRefs() {
    }
}
