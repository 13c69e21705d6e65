/*
 * Creates instances by invoking a stored reflective method on a stored target with the class to
 * build, after refusing any class that MultiPurposeHolder describes as uninstantiable.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends ObjectAllocator {
    public final Method method;
    public final Object target;

    public ReflectiveAllocator(Object target, Method method) {
        this.method = method;
        this.target = target;
    }

    @Override
    public final Object allocate(Class cls) throws IllegalAccessException, InvocationTargetException {
        String s = MultiPurposeHolder.describeUninstantiable(cls);
        if (s != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(s));
        } else {
            // Reflection failures propagate as IllegalAccessException or
            // InvocationTargetException.
            return this.method.invoke(this.target, new Object[]{cls});
        }
    }

}
