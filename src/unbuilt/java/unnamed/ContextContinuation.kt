/*
 * Holds the suspended state of IntentLauncher.fetchCurrentUserProfile and resumes it.
 * invokeSuspend stores the result, then re-enters that function with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state for [IntentLauncher.fetchCurrentUserProfile]. */
class ContextContinuation(
  val host: IntentLauncher,
  completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
  @JvmField var result: Any? = null
  @JvmField var label: Int = 0
  @JvmField var context: Context? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // OR-ing Int.MIN_VALUE sets the top bit of label, marking the state as resumed, while the
    // lower bits keep the step.
    this.label = this.label or Int.MIN_VALUE
    return  host.fetchCurrentUserProfile(null,this)
  }
}
