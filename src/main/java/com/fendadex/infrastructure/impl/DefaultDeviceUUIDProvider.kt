package com.fendadex.infrastructure.impl

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.fendadex.infrastructure.DeviceUUIDProvider

import java.util.UUID

/**
 * A SharedPreferences-backed implementation of [DeviceUUIDProvider].
 *
 * Persists the generated UUID so it survives across app restarts.
 * The [Synchronized] annotations ensure the read/generate/write path is
 * atomic when called from background threads.
 *
 * @param context Application context used to obtain the [SharedPreferences] instance.
 */
internal class DefaultDeviceUUIDProvider(context: Context) : DeviceUUIDProvider {

    /**
     * The application context keeps no Activity alive. Renaming this file or the key makes every
     * device get a new UUID.
     */
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("peer_ffi_sdk", Context.MODE_PRIVATE)

    @Synchronized
    override fun getUUID(): UUID {
        // Wrap the getString call in try/catch to recover from a corrupt SharedPreferences
        // entry (e.g. a stored value that is not a String).
        val stored = try {
            prefs.getString(KEY_DEVICE_UUID, null)
        } catch (_: ClassCastException) {
            null
        }
        // A missing or unreadable value is replaced, so a UUID is always returned and stays the
        // same once stored.
        return if (stored != null) {
            try {
                UUID.fromString(stored)
            } catch (_: IllegalArgumentException) {
                // Corrupt stored value – regenerate and replace it.
                generateAndStoreUUID()
            }
        } else {
            generateAndStoreUUID()
        }
    }

    /**
     * Generates a new UUID, persists it and returns it.
     * Must be called while holding the object monitor (i.e. from a synchronized method).
     */
    private fun generateAndStoreUUID(): UUID {
        val newUUID = UUID.randomUUID()
        // edit applies asynchronously by default, so the UUID is returned before the write is
        // guaranteed to be on disk.
        prefs.edit { putString(KEY_DEVICE_UUID, newUUID.toString()) }
        return newUUID
    }

    // The UUID will be lazily regenerated on next access if needed.
    @Synchronized
    override fun resetUUID() {
        prefs.edit { remove(KEY_DEVICE_UUID) }
    }

    companion object {
        const val KEY_DEVICE_UUID = "device_uuid"
    }
}
