/*
 * Holds the suspended state of BillingManager.processPurchases, including the list, the current
 * item, the iterator, the index, the count and a shared boolean flag. Keeping these lets the loop
 * continue at the same element after a suspension. invokeSuspend stores the result and re-enters
 * processPurchases with host, null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Continuation state for [BillingManager.processPurchases]. */
class IteratorContinuation2(
  val host: BillingManager,
  completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
  @JvmField var result: Any? = null
  @JvmField var label: Int = 0
  @JvmField var items: List<CoroutineLock>? = null
  @JvmField var item: CoroutineLock? = null
  @JvmField var flag: Ref.BooleanRef? = null
  @JvmField var iterator : Iterator<CoroutineLock?>? = null
  @JvmField var index: Int = 0
  @JvmField var count: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Setting the top bit of label marks this state as resumed, and the lower bits still hold the
    // step.
    this.label = this.label or Int.MIN_VALUE
    return  BillingManager.processPurchases(host, null, this)
  }
}
