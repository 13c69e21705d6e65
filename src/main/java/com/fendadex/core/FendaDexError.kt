package com.fendadex.core

/** Why FendaDex did not start, as its start handler receives it. */
class FendaDexError private constructor(message: String, cause: Throwable? = null) : Exception(message, cause) {
    companion object {
        @JvmStatic
        fun eulaNotAccepted() = FendaDexError("The EULA is not accepted")

        @JvmStatic
        fun libraryNotLoaded() = FendaDexError("The Libpeer library is not loaded")

        @JvmStatic
        fun semaphore(error: SemaphoreError) = FendaDexError("Permit request failed: ${error.message}", error)

        @JvmStatic
        fun cancelled() = FendaDexError("The permit request was cancelled")
    }
}
