package com.fendadex.logger

/** Where the SDK's messages go. */
interface Logger {
    fun debug(tag: String?, message: String)

    fun info(tag: String?, message: String)

    fun warn(tag: String?, message: String)

    fun error(tag: String?, message: String, error: Throwable? = null)
}

/** One level of a [DelegateLogger]. */
fun interface DelegateLog {
    fun log(tag: String?, message: String)
}
