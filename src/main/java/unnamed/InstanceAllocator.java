// Stand-in for Gson's internal UnsafeAllocator: it makes an instance without calling a constructor.
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class InstanceAllocator {
    /**
     * Built once when the class loads, so the choice between the reflective allocator and the
     * failing one is fixed from then on.
     */
    public static final InstanceAllocator DEFAULT = create();

    public abstract Object allocate(Class<?> cls) throws Exception;

    // sun.misc.Unsafe.allocateInstance, reached by reflection; where the runtime has none, every
    // allocation fails.
    private static InstanceAllocator create() {
        // A failure to find the Unsafe class, its theUnsafe field or allocateInstance falls
        // through to the catch below.
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            // theUnsafe is private, so it has to be made accessible before get(null) can read the
            // static instance.
            field.setAccessible(true);
            final Object unsafe = field.get(null);
            final Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            return new InstanceAllocator() {
                @Override
                public Object allocate(Class<?> cls) throws Exception {
                    // Because the call goes through reflection, any exception the allocation
                    // throws arrives wrapped in an InvocationTargetException.
                    return allocateInstance.invoke(unsafe, cls);
                }
            };
        } catch (Exception e) {
            return new InstanceAllocator() {
                @Override
                public Object allocate(Class<?> cls) {
                    throw new UnsupportedOperationException("Cannot allocate " + cls);
                }
            };
        }
    }
}
