package com.fendadex

import android.content.Context

/**
 * Stand-in for FendaDex's bridge to its native Libpeer library (a Rust library behind JNI), which
 * can't be had here. It keeps what the native side keeps - the key and device id it was given
 * and whether it runs, one state for the process as the native library has - and does no peer
 * traffic.
 */
class RustyKt {

    fun `init`(key: String, uuid: String) {
        synchronized(Native) {
            Native.key = key
            Native.uuid = uuid
        }
    }

    fun start() {
        synchronized(Native) {
            check(Native.key != null) { "Libpeer is not initialized" }
            Native.running = true
        }
    }

    fun stop() {
        synchronized(Native) { Native.running = false }
    }

    fun getPeerVersion(): String = "1.5.0"

    fun getPlatform(): String = "android"

    /** The process-wide state of the native library. */
    object Native {
        @Volatile
        @JvmField
        var key: String? = null

        @Volatile
        @JvmField
        var uuid: String? = null

        @Volatile
        @JvmField
        var running: Boolean = false
    }

    companion object {
        /** The bridge, or null where the native library does not load (it always loads here). */
        @JvmStatic
        fun getInstance(context: Context): RustyKt? = RustyKt()
    }
}
