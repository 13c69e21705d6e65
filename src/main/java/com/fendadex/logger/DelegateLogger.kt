package com.fendadex.logger

/** A logger of the app's own functions, one a level; a null one drops that level. */
class DelegateLogger(
    private val log: DelegateLog?,
    private val info: DelegateLog?,
    private val warn: DelegateLog?,
    private val error: DelegateLog?,
) : Logger {
    override fun debug(tag: String?, message: String) {
        log?.log(tag, message)
    }

    override fun info(tag: String?, message: String) {
        info?.log(tag, message)
    }

    override fun warn(tag: String?, message: String) {
        warn?.log(tag, message)
    }

    override fun error(tag: String?, message: String, error: Throwable?) {
        this.error?.log(tag, if (error == null) message else "$message: $error")
    }
}
