/*
 * Picks an executor on each call from the settings flag z.ct, which defaults to false: set gives
 * the background executor, unset gives the lightweight one.
 */
package com.google.android.libraries.navigation.internal.ce

import com.google.android.libraries.navigation.internal.ka.f
import com.google.android.libraries.navigation.internal.ka.z
import java.util.concurrent.Executor

/** Provides executors for use by Navigation Orchestrator. */
class ExecutorProvider(
    private val lightweightExecutor: Executor,
    private val backgroundExecutor: Executor,
    private val gmmSettings: f,
) {
    fun getExecutor(): Executor {
        // The flag is read on every call, so a change affects only executors obtained afterwards.
        val rawExecutor: Executor =
            if (this.gmmSettings.e(z.ct, false)) {
                this.backgroundExecutor
            } else {
                this.lightweightExecutor
            }
        return com.google.android.libraries.navigation.internal.ia.ag(rawExecutor)
    }
}
