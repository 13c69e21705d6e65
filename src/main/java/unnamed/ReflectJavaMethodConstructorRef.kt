/*
 * Wraps the ReflectJavaMethod constructor as a function object from Method, with one shared
 * instance published through a static field.
 */
package unnamed

import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMethod

class ReflectJavaMethodConstructorRef: Function1<Method, ReflectJavaMethod> {
  override fun invoke(p1: Method): ReflectJavaMethod = ReflectJavaMethod(p1)
  companion object {
    @JvmField
    val constructorReference = ReflectJavaMethodConstructorRef()
  }
}
