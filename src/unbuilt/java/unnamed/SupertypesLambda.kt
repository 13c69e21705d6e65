/*
 * Three supertype callbacks over one AbstractTypeConstructor, chosen by kind. Kind 0 fills a
 * holder's acyclicSupertypes. It gets them from j().a, passing itself new instances of kind 1 and
 * kind 2 as callbacks. Kind 1 returns a constructor's supertypes. Kind 2 hands a type to n.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

class SupertypesLambda(val constructor: AbstractTypeConstructor, val kind: Int) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            p1 as SupertypesHolder
            var supertypes2: Collection<KotlinType> = constructor.j().a(
                constructor,
                p1.allSupertypes,
                SupertypesLambda(constructor, 1),
                SupertypesLambda(constructor, 2)
            )
            // An empty result falls back to a one-element list of h(), or to an empty list when
            // h() is null.
            if (supertypes2.isEmpty()) {
                supertypes2 = constructor.h()?.let { ListFactory.of(it) } ?: emptyList()
            }
            @Suppress("UNCHECKED_CAST")
            val supertypes3 = supertypes2 as? List<KotlinType>
            p1.acyclicSupertypes = constructor.l(supertypes3 ?: ListUtils.toList(supertypes2))
            Unit
        }

        1 -> {
            p1 as TypeConstructor
            val callee2 = p1 as? AbstractTypeConstructor
            if (callee2 != null) {
                // An AbstractTypeConstructor gives its holder's allSupertypes plus i(false); any
                // other constructor gives its own supertypes.
                ListUtils.plus((callee2.b.invoke() as SupertypesHolder).allSupertypes, callee2.i(false))
            } else {
                p1.supertypes
            }
        }

        else -> {
            constructor.n(p1 as KotlinType)
            Unit
        }
    }
}
