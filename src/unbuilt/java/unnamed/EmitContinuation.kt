/*
 * Holds the suspended state of a Collector2 emit call. On resumption it records the result, sets
 * the top bit of label without touching its lower bits, and calls emit again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(
    @JvmField val collector: Collector2,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
  @JvmField var result: Result<Any?>? = null
  @JvmField var label = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or 0x80000000.toInt()
    return (collector.emit(null, this))
  }
}
