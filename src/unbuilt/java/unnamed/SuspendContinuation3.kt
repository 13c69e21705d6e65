/*
 * Holds the suspended state of ServiceConnectionManager.process, including the target, the
 * connection state, the current key, the key array and the loop counters. invokeSuspend stores the
 * result and re-enters process with host, null, 0 and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state for [ServiceConnectionManager.process]. */
class SuspendContinuation3(
  val host: ServiceConnectionManager,
  completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
  @JvmField var result: Any? = null
  @JvmField var label: Int = 0

  @JvmField var target: ServiceConnectionManager? = null
  @JvmField var state: ConnectionState? = null
  @JvmField var key: String? = null
  @JvmField var keys: Array<String>? = null
  @JvmField var index: Int = 0
  @JvmField var count: Int = 0
  @JvmField var position: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The top bit set here marks the state as resumed, and the lower bits keep the step.
    this.label = this.label or Int.MIN_VALUE
    return  ServiceConnectionManager.process(host, null, 0, this)
  }
}
