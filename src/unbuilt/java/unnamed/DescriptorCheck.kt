/*
 * Runs one of several operations on reflection descriptors and types, picked by the kind fixed at
 * construction: built-in type lookups, JVM descriptor strings, receiver and return types,
 * classifier tests, special generic signature checks and plain casts. Each branch casts the
 * argument to the type it needs, so an argument of another type throws ClassCastException. The
 * companion holds shared instances for kinds 0 to 18. Any kind outside 0 to 22 reaches the else
 * branch, which casts just as kind 22 does.
 */
package unnamed

import kotlin.collections.MapsKt
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.RawType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

/**
 * A group of descriptor and type functions; [kind] selects which one [invoke] runs.
 */
class DescriptorCheck(@JvmField val kind: Int) : (Any?) -> Any? {
   /**
    * Kinds 6, 7, 9, 10, 15, 17 and 18 return a Boolean, kind 11 returns an Int and kind 21 returns
    * Unit, all boxed as Any?.
    */
   override fun invoke(p1: Any?): Any? = when (kind) {
      0 -> (p1 as KotlinBuiltIns).t(PrimitiveType.INT)
      1 -> (p1 as KotlinBuiltIns).unitType
      // The !! makes a null argument throw NullPointerException before the call; kind 19 does the
      // same.
      2 -> ReflectClassUtilKt.b((p1 as Class<*>?)!!)
      3 -> {
         // Wraps class names in the JVM descriptor form "L...;"
         val name = p1 as String
         // Strings of length 0 or 1 come back unchanged, so "a/B" becomes "La/B;" while "I" stays
         // "I".
         if (name.length > 1) "L$name;" else name
      }
      4 -> {
         val descriptor: CallableDescriptor = p1 as CallableMemberDescriptor
         // Throws NullPointerException when e0() returns null; a null returnType in kind 5 fails
         // the same way.
         descriptor.e0()!!.type
      }
      5 -> {
         val descriptor: CallableDescriptor = p1 as CallableMemberDescriptor
         descriptor.returnType!!
      }
      6 -> (p1 as UnwrappedType) is RawType
      7 -> {
         // A null result from H0().b() gives false instead of throwing.
         val classifier = (p1 as UnwrappedType).H0().b()
         if (classifier == null) {
            false
         } else {
            val fqName = JavaToKotlinClassMap.g
            // Both checks use JavaToKotlinClassMap.g. When the name check fails,
            // DescriptorUtilsKt.c is never called.
            classifier.name == fqName.a.f() && DescriptorUtilsKt.c(classifier) == fqName
         }
      }
      8 -> {
         val descriptor = p1 as CallableMemberDescriptor
         ClassicBuiltinSpecialProperties.b(DescriptorUtilsKt.k(descriptor))
      }
      9 -> {
         val function = (p1 as CallableMemberDescriptor) as SimpleFunctionDescriptor
         // This is true only when KotlinBuiltIns.A accepts the function and DescriptorUtilsKt.b,
         // given a kind-5 DescriptorPredicate on the same function, returns non-null.
         KotlinBuiltIns.A(function) && DescriptorUtilsKt.b(function, DescriptorPredicate(function, 5)) != null
      }
      10 -> {
         val descriptor = p1 as CallableMemberDescriptor
         // This stays false unless every step succeeds: KotlinBuiltIns.A passes, the name is in
         // SpecialGenericSignatures.f, a filtered overridden descriptor is found, and that
         // descriptor yields a non-null signature.
         var hasSpecialSignature = false
         if (KotlinBuiltIns.A(descriptor)) {
            var info: SpecialGenericSignatures.SpecialSignatureInfo? = null
            if (SpecialGenericSignatures.f.contains(descriptor.name)) {
               val overridden = DescriptorUtilsKt.b(descriptor, MemberFilters.SPECIAL_SIGNATURE_FILTER)
               if (overridden != null) {
                  val signature = MethodSignatureMappingKt.b(overridden)
                  if (signature != null) {
                     // A signature found in c_2 picks ONE_COLLECTION_PARAMETER. Otherwise the
                     // signature's entry in e decides the result, where NULL means the generic
                     // object variant.
                     info = if (SpecialGenericSignatures.c_2.contains(signature)) {
                        SpecialGenericSignatures.SpecialSignatureInfo.ONE_COLLECTION_PARAMETER
                     } else if (MapsKt.J(signature, SpecialGenericSignatures.e)
                           as SpecialGenericSignatures.TypeSafeBarrierDescription
                           == SpecialGenericSignatures.TypeSafeBarrierDescription.NULL) {
                        SpecialGenericSignatures.SpecialSignatureInfo.OBJECT_PARAMETER_GENERIC
                     } else {
                        SpecialGenericSignatures.SpecialSignatureInfo.OBJECT_PARAMETER_NON_GENERIC
                     }
                  }
               }
            }
            // All three infos count alike, so the Boolean result does not say which one was
            // chosen.
            if (info != null) {
               hasSpecialSignature = true
            }
         }
         hasSpecialSignature
      }
      11 -> (p1 as ProtoBuf.Type).D0.size
      12 -> p1 as SimpleFunctionDescriptor
      13 -> p1 as PropertyDescriptor
      14 -> p1 as CallableDescriptor
      15 -> (p1 as DeclarationDescriptor) !is ConstructorDescriptor
      16 -> {
         val descriptor = p1 as DeclarationDescriptor
         // The second cast throws ClassCastException for declarations that are not callable, even
         // though the first cast accepts them.
         IterableUtils.fromIterable((descriptor as CallableDescriptor).typeParameters)
      }
      17 -> {
         val classifier = (p1 as UnwrappedType).H0().b()
         // This is true only for a type parameter whose d_3() is a type alias descriptor. A type
         // alias classifier itself gives false, unlike kind 18.
         classifier != null && classifier is TypeParameterDescriptor && classifier.d_3() is TypeAliasDescriptor
      }
      18 -> {
         val classifier = (p1 as UnwrappedType).H0().b()
         classifier != null && (classifier is TypeAliasDescriptor || classifier is TypeParameterDescriptor)
      }
      19 -> DescriptorUtilsKt.l((p1 as CallableMemberDescriptor?)!!)
      // The initializer runs on every invoke, because nothing is cached here.
      20 -> (p1 as DeferredValue).initializer.invoke()
      21 -> {
         val options = p1 as DescriptorRendererOptions
         // Mutates the given options in place, in this order, and returns Unit rather than the
         // options.
         options.l()
         options.i()
         options.j()
         options.d(DescriptorRendererModifier.C0)
         Unit
      }
      22 -> p1 as CallableMemberDescriptor
      else -> p1 as CallableMemberDescriptor
   }

   /**
    * invoke keeps no state beyond kind, so callers can share one instance per kind.
    */
   companion object {
      @JvmField val INT_TYPE = DescriptorCheck(0)
      @JvmField val UNIT_TYPE = DescriptorCheck(1)
      @JvmField val FROM_CLASS = DescriptorCheck(2)
      @JvmField val TYPE_DESCRIPTOR = DescriptorCheck(3)
      @JvmField val RECEIVER_TYPE = DescriptorCheck(4)
      @JvmField val RETURN_TYPE = DescriptorCheck(5)
      @JvmField val IS_RAW = DescriptorCheck(6)
      @JvmField val IS_MAPPED_FQ_NAME = DescriptorCheck(7)
      @JvmField val SPECIAL_PROPERTY_CHECK = DescriptorCheck(8)
      @JvmField val HAS_DIFFERENT_JVM_NAME = DescriptorCheck(9)
      @JvmField val HAS_SPECIAL_GENERIC_SIGNATURE = DescriptorCheck(10)
      @JvmField val TYPE_ARGUMENT_COUNT = DescriptorCheck(11)
      @JvmField val SELECT_FUNCTION = DescriptorCheck(12)
      @JvmField val SELECT_PROPERTY = DescriptorCheck(13)
      @JvmField val SELECT_CALLABLE = DescriptorCheck(14)
      @JvmField val IS_NOT_CONSTRUCTOR = DescriptorCheck(15)
      @JvmField val TYPE_PARAMETERS = DescriptorCheck(16)
      @JvmField val IS_TYPE_ALIAS_PARAMETER = DescriptorCheck(17)
      @JvmField val IS_TYPE_ALIAS_OR_PARAMETER = DescriptorCheck(18)
   }
}
