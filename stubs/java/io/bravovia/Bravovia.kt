package io.bravovia

import android.content.Context

/**
 * Stand-in for the Bravovia SDK's entry, whose engine is not in the sources, as the partner
 * agreement calls it (PartnersUtils): start and stop record whether the SDK runs. Its network
 * adapters (io.bravovia.adapters.*, see [networks.Network]) and its config server are not in the
 * sources either; this plain part keeps the state they would act on.
 */
object Bravovia {

    private const val PREFS = "bravovia"
    private const val KEY_STARTED = "started"

    @JvmStatic
    fun start(context: Context) {
        prefs(context).edit().putBoolean(KEY_STARTED, true).apply()
    }

    @JvmStatic
    fun stop(context: Context) {
        prefs(context).edit().putBoolean(KEY_STARTED, false).apply()
    }

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
