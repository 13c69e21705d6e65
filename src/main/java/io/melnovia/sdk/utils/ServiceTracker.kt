/*
 * Keeps the service's recorded state in its own preferences file, separate from the SDK store, and
 * checks whether EndlessService is actually running. The two are independent: setServiceState
 * records what was requested, while isServiceRunning asks the ActivityManager.
 */
package io.melnovia.sdk.utils

import android.content.Context
import android.content.SharedPreferences

import io.melnovia.sdk.service.EndlessService

// service state
private fun getServicePrefs(context: Context): SharedPreferences {
    return context.getSharedPreferences("peer_ffi_sdk_service_pref", Context.MODE_PRIVATE)
}

fun getServiceState(context: Context): ServiceState {
    // An absent key reads as STOPPED. A stored name that matches no ServiceState constant makes
    // valueOf throw IllegalArgumentException.
    val value = getServicePrefs(context).getString("key_service_state", "STOPPED")
    return ServiceState.valueOf(value!!)
}

fun isServiceRunning(context: Context): Boolean {
    return Utils.isServiceRunning(context, EndlessService::class.java)
}


fun isServiceStatusStarted(context: Context): Boolean {
    return getServiceState(context) == ServiceState.STARTED
}

fun setServiceState(context: Context, state: ServiceState) {
    val sharedPrefs = getServicePrefs(context)
    sharedPrefs.edit().let {
        it.putString("key_service_state", state.name)
        // apply() updates the in-memory values at once and writes to disk asynchronously, so later
        // reads in this process see the new state immediately.
        it.apply()
    }
}
