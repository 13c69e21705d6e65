/*
 * Holds the suspended state of a SharedFlowCollector emit call. The label, lastValue and upstream
 * fields persist between suspensions, and resuming re-enters emit with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation(
    @JvmField val collector: SharedFlowCollector,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
  @JvmField var result: Result<Any?>? = null
  @JvmField var label = 0
  @JvmField var lastValue: Any? = null
  @JvmField var upstream: Upstream? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // OR-ing in the sign bit marks the frame while keeping the label's lower bits unchanged.
    label = label or 0x80000000.toInt()
    return (collector.emit(null, this))
  }
}
