package com.zalrobex.utils.logger

import android.util.Log

/** The SDK's log. */
object Logger {

    private const val TAG = "WeplanSdk"

    fun info(message: String) {
        Log.i(TAG, message)
    }
}
