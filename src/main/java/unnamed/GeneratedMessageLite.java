// Stand-in for protobuf-lite's GeneratedMessageLite (Glance's shaded copy), with the members the recovered code uses.
package unnamed;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

import java.lang.reflect.Constructor;

public abstract class GeneratedMessageLite {
    /** Answers the generated message's dynamic methods (its default instance, its message info, ...). */
    protected abstract Object dynamicMethod(MethodToInvoke method);

    /** The default instance of a generated message class, as an instance of that class reports it. */
    @SuppressWarnings("unchecked")
    static <T extends GeneratedMessageLite> T getDefaultInstance(Class<T> messageType) {
        try {
            Constructor<T> constructor = messageType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T result = (T) constructor.newInstance().dynamicMethod(MethodToInvoke.GET_DEFAULT_INSTANCE);
            if (result == null) {
                throw new IllegalStateException();
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
