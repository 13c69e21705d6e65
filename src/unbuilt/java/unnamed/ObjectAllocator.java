/*
 * Supplies one shared allocator, chosen once, that creates instances of a class through a
 * reflective hook. It tries three routes in order: Unsafe.allocateInstance,
 * ObjectStreamClass.newInstance and ObjectInputStream.newInstance. It keeps the first route whose
 * lookup succeeds. If all three fail, UnsupportedAllocator is used.
 */
package unnamed;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ObjectAllocator {
     /**
      * Built during class initialization, so the probing runs only once per loaded class.
      */
     public static final ObjectAllocator INSTANCE = create();
  
     private static ObjectAllocator create() {
          // try Unsafe.allocateInstance
          try {
               // Each route has its own try block. A missing class, a missing method or a denied
               // access just moves on to the next route.
               final Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
               final Field f = unsafeClass.getDeclaredField("theUnsafe");
               // theUnsafe is a private static field, so it needs setAccessible, and reading it
               // with get(null) needs no instance.
               f.setAccessible(true);
               final Object unsafe = f.get(null);
               final Method allocateInstance = unsafeClass
                         .getMethod("allocateInstance", Class.class);
               return new ReflectiveAllocator(unsafe, allocateInstance);
          } catch (final Exception ex) {
          }
  
          // try ObjectStreamClass.newInstance
          try {
               Method getConstructorId;
  
               getConstructorId = ObjectStreamClass.class.getDeclaredMethod(
                         "getConstructorId", new Class<?>[] { Class.class });
               getConstructorId.setAccessible(true);
               // The constructor id for Object is looked up once and stored in the allocator for
               // later newInstance calls.
               final int constructorId = (Integer) getConstructorId.invoke(null,
                         Object.class);
               final Method newInstance = ObjectStreamClass.class
                         .getDeclaredMethod("newInstance", new Class<?>[] {
                                   Class.class, int.class });
               newInstance.setAccessible(true);
               return new StreamClassAllocator(constructorId, newInstance);
          } catch (final Exception ex) {
          }
  
          // try ObjectInputStream.newInstance
          try {
               final Method newInstance = ObjectInputStream.class.getDeclaredMethod(
                         "newInstance", new Class<?>[] { Class.class, Class.class });
               // The newInstance method is not public, so setAccessible is needed before it can be
               // invoked.
               newInstance.setAccessible(true);
               return new InputStreamAllocator(newInstance);
          } catch (final Exception ex) {
          }
  
          // fallback
          return new UnsupportedAllocator();
     }
  
     /**
      * Errors from the chosen reflective route surface as IllegalAccessException or
      * InvocationTargetException.
      */
     public abstract Object allocate(Class<?> cl)
               throws IllegalAccessException, InvocationTargetException;
}
