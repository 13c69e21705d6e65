/*
 * Adapts lifecycle events by kind. Kind 0 forwards the target, source and event to Lifecycle.a.
 * Any other kind switches the controller's allowRestore on at ON_START and off at ON_STOP, and
 * other events leave it unchanged.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverAdapter(
  val target: Any?,
  val kind: Int,
) : LifecycleEventObserver{
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (kind) {
      0 -> Lifecycle.a(target as StateRef, source, event)
      else -> {
        val k =  target as SavedStateController;
        if (event == Lifecycle.Event.ON_START) {
          k.allowRestore = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
          k.allowRestore = false;
        }
      }
    }
  }
}
