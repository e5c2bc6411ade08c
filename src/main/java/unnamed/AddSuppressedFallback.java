// Stands in for the Kotlin stdlib's internal ReflectThrowable: Throwable.addSuppressed found by
// reflection, or null where the runtime lacks it.
package unnamed;

import java.lang.reflect.Method;

public final class AddSuppressedFallback {
    public static final Method method = find();

    private AddSuppressedFallback() {
    }

    private static Method find() {
        for (Method m : Throwable.class.getMethods()) {
            Class[] types = m.getParameterTypes();
            if (m.getName().equals("addSuppressed") && types.length == 1 && types[0] == Throwable.class) {
                return m;
            }
        }
        return null;
    }
}
