/*
 * A stored two-argument render callback that replays one of two render calls when it is invoked
 * with a composer.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * state selects the call. With 0 it calls LayoutRenderer.render, and with any other value it calls
 * ActionHelper.renderAction. Each secondary constructor puts its function in target and its last
 * argument in extra.
 */
class ComposeBlockLambda private constructor(
    val state: Int,
    val arg: Any?,
    val flags: Int,
    val target: Any?,
    val extra: Any?,
    val changed: Int,
) : Lambda<Unit>(2), Function2<ComposerHandle, Int, Unit> {

    // Case 0: function + 3 args + changed (e.g. LayoutRenderer.render)
    constructor(
        function: RenderScope,
        arg0: Any?,
        arg1: Int,
        arg2: Any?,
        changed: Int,
    ) : this(0, arg0, arg1, function, arg2, changed)

    // Case 1: function + 3 args + changed (e.g. ActionHelper.renderAction)
    constructor(
        arg0: Any?,
        arg1: Int,
        function: ActionContent,
        arg2: ActionModifier,
        changed: Int,
    ) : this(1, arg0, arg1, function, arg2, changed)

    override fun invoke(composer: ComposerHandle, changedArg: Int) {
        when (state) {
            0 -> {
                // The low bit is forced on before conversion; for example, a changed value of 4
                // becomes 5 and is then passed to GeneralUtils.interleaveBits.
                val t = GeneralUtils.interleaveBits(changed or 1)
                LayoutRenderer.render(
                    target as RenderScope,
                    arg,
                    flags,
                    extra,
                    composer,
                    t,
                )
            }
            else -> {
                val t = GeneralUtils.interleaveBits(changed or 1)
                ActionHelper.renderAction(
                    arg,
                    flags,
                    target as ActionContent,
                    extra as ActionModifier,
                    composer,
                    t,
                )
            }
        }
    }
}
