/*
 * Wraps Member.isSynthetic as one shared function-reference object that can be used wherever a
 * (Member) -> Boolean predicate is expected.
 */
package unnamed

import java.lang.reflect.Member
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

object IsSyntheticPredicate : FunctionReferenceImpl(1, Member::class.java, "isSynthetic", "isSynthetic()Z", 0), Function1<Member, Boolean> {
    public override operator fun invoke(member: Member): Boolean {
        return member.isSynthetic
    }
}
