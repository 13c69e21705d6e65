package com.fendadex.background

/** Keeps Libpeer running without a foreground service. */
interface BackgroundProcessing {
    fun enable()

    fun disable()
}
