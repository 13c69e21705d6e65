package com.fendadex.core

/** A permit request that failed: the network or the answer (network), or the semaphore said no (denied). */
class SemaphoreError private constructor(message: String, cause: Throwable? = null) : Exception(message, cause) {
    companion object {
        @JvmStatic
        fun network(cause: Exception) = SemaphoreError("Network error: ${cause.message}", cause)

        @JvmStatic
        fun denied() = SemaphoreError("Connection denied by the semaphore")
    }
}
