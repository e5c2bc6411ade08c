// Stand-in for Gson's internal ReflectionHelper, with the members the recovered code uses.
package unnamed;

import java.lang.reflect.Constructor;

public final class ReflectionHelper {
    /** Gson's record helper; the recovered code only reads it. */
    public static ReflectionAccessor accessor;

    private ReflectionHelper() {}

    /** The declaring class's name and the parameter types' simple names, as "Name(A, B)". */
    public static String describe(Constructor<?> constructor) {
        StringBuilder builder = new StringBuilder(constructor.getDeclaringClass().getName());
        builder.append('(');
        Class<?>[] parameters = constructor.getParameterTypes();
        for (int i = 0; i < parameters.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(parameters[i].getSimpleName());
        }
        return builder.append(')').toString();
    }
}
