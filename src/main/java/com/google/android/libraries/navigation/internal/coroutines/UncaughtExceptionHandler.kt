package com.google.android.libraries.navigation.internal.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A coroutine exception handler that forwards exceptions to the current thread's uncaught
 * exception handler.
 */
object UncaughtExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

  /**
   * Runs on whichever thread raised the exception, and ignores the coroutine context.
   */
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    val thread = Thread.currentThread()
    // The `!!` throws NullPointerException if this thread reports no handler.
    thread.uncaughtExceptionHandler!!.uncaughtException(thread, exception)
  }
}
