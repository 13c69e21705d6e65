/*
 * Builds a clickable modifier inside composition: it remembers one InteractionSourceImpl for the
 * call site, passes it with A0 to d.a, and chains a ClickableElement that gets the same source
 * instance along with B0 and C0.
 */
package androidx.compose.foundation

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import unnamed.Composer
import unnamed.ComposerImpl
import unnamed.ComposerSentinels
import unnamed.DefaultProvider2
import unnamed.InteractionSourceImpl
import unnamed.Modifier2

class b(
    @JvmField val A0: DefaultProvider2,
    @JvmField val B0: Boolean,
    @JvmField val C0: Function0<Unit>
) : Lambda<Modifier2>(3), Function3<Modifier2, Composer, Int, Modifier2> {

    override fun invoke(
        modifier: Modifier2,
        composer: Composer,
        changed: Int
    ): Modifier2 {
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(-1525724089)

        // Remembers one interaction source for this composition.
        var remembered = composerImpl.rememberedValue()
        // The sentinel means nothing is stored yet, so the source is created on the first
        // composition and reused on recompositions.
        if (remembered === ComposerSentinels.empty) {
            remembered = InteractionSourceImpl()
            composerImpl.updateRememberedValue(remembered)
        }
        val indicationSource = remembered as InteractionSourceImpl

        val clickable = d.a(
            indicationSource,
            A0
        ).then(
            ClickableElement(
                indicationSource,
                null,
                B0,
                C0
            )
        )

        // Closes the replace group opened at the start; every path must reach this before the
        // modifier is returned.
        composerImpl.end(false)
        return clickable
    }
}
