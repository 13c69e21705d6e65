package com.fendadex.background.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fendadex.FendaDex
import com.fendadex.RustyKt
import com.fendadex.background.BackgroundProcessing
import com.fendadex.data.AuthKeys
import com.fendadex.infrastructure.impl.DefaultDeviceUUIDProvider
import java.util.concurrent.TimeUnit

/**
 * Background processing by WorkManager: a periodic worker that starts Libpeer again whenever the
 * system runs it, until disabled.
 */
internal class LibpeerWorkerBackgroundProcessing(
    private val context: Context,
    private val auth: AuthKeys,
) : BackgroundProcessing {

    override fun enable() {
        val request = PeriodicWorkRequestBuilder<LibpeerWorker>(15, TimeUnit.MINUTES)
            .setInputData(workDataOf(KEY_AUTH to auth.key))
            .build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    override fun disable() {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
    }

    internal class LibpeerWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result {
            val libPeer = RustyKt.getInstance(applicationContext) ?: return Result.failure()
            val key = inputData.getString(KEY_AUTH) ?: return Result.failure()
            libPeer.`init`(key, DefaultDeviceUUIDProvider(applicationContext).getUUID().toString())
            libPeer.start()
            FendaDex.logger.info("LibpeerWorker", "Libpeer started by the background worker")
            return Result.success()
        }
    }

    companion object {
        const val WORK_NAME = "com.fendadex.libpeer_worker"
        private const val KEY_AUTH = "auth_key"
    }
}
