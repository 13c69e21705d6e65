/*
 * The kind selects one of two dialog actions. Kind 0 receives an effect scope, shows the dialog
 * and returns a handle to it. Every other kind handles a back press.
 */
package unnamed

import android.app.Dialog
import kotlin.jvm.internal.Lambda

class DialogShowLambda(
    private val dialogHolder: ComposeDialog,
    private val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                arg as EffectScope
                val dialog: Dialog = dialogHolder
                dialog.show()
                DialogHandle(dialog, 1)
            }
            else -> {
                arg as OnBackPressedCallback
                val alertDialog = dialogHolder
                // Dismissal is requested only when the dialog's properties allow dismissing on
                // back press. Otherwise the call just returns Unit.
                if (alertDialog.properties.dismissOnBackPress) {
                    alertDialog.onDismissRequest.invoke()
                }
                Unit
            }
        }
    }
}
