/*
 * Suspend lambda that ignores its argument and passes its uri and input event to the owner's
 * processor through dispatch.
 */
package unnamed

import android.net.Uri
import android.view.InputEvent

class UriEventDispatchLambda(
    @JvmField val owner: InputEventController,
    @JvmField val uri: Uri,
    @JvmField val event: InputEvent
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        owner.processor.dispatch(uri, event)
    }
}
