/*
 * Reads TraceManager.currentTrace() when a task is wrapped, not when it runs, and gives that trace
 * and the task to a wrapper class. Each wrapper later swaps that trace into its thread's state
 * around the delegate call and swaps the earlier state back afterward. For example, work wrapped
 * on a thread holding trace T and run later on a pool thread still runs under T.
 */
package com.google.android.libraries.navigation.internal.tracing

import java.util.HashMap
import java.util.Random
import java.util.concurrent.Callable
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

object Tracing {

    init {
        val restrictedNumCores = Random().nextInt()
        val concurrentHashMap = HashMap<Any, Any?>()
    }

    @JvmStatic
    fun wrapRunnable(runnable: Runnable): Runnable {
        val trace = TraceManager.currentTrace()
        // A fresh, empty ref, so the null check at the start of TracingRunnable.run passes.
        val tLocal = Ref.ObjectRef<TracingSets?>()
        return TracingRunnable(tLocal, trace, runnable)
    }

    @JvmStatic
    fun wrapCallable(callable: Callable<*>): Callable<*> {
        val trace = TraceManager.currentTrace()
        return TracingCallableWrapper(trace, callable)
    }

    @JvmStatic
    fun wrapAsyncCallable(
        asyncCallable: com.google.android.libraries.navigation.internal.adi.s,
    ): com.google.android.libraries.navigation.internal.adi.s {
        val trace = TraceManager.currentTrace()
        return TracingAsyncCallable(trace, asyncCallable)
    }

    @JvmStatic
    fun wrapFunction(
        function: com.google.android.libraries.navigation.internal.acb.z,
    ): com.google.android.libraries.navigation.internal.acb.z {
        val trace = TraceManager.currentTrace()
        return TracingFunction(trace, function)
    }

    @JvmStatic
    fun wrapAsyncFunction(
        asyncFunction: com.google.android.libraries.navigation.internal.adi.t,
    ): com.google.android.libraries.navigation.internal.adi.t {
        val trace = TraceManager.currentTrace()
        return TracingAsyncFunction(trace, asyncFunction)
    }

    /**
     * TracingCallable reads this field so that this object's initializer has run first.
     */
    @JvmField
    val initialValue: Int = 0
}
