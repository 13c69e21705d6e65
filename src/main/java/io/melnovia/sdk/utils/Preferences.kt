/*
 * Wraps one private SharedPreferences file with typed getters and setters, Gson-based object
 * storage and the notification content lookup. init must run before any other call, because every
 * accessor goes through the lateinit appPref that it assigns; it returns the object so calls can
 * be chained. Setters write with commit(), so they block until the disk write finishes and report
 * success as a Boolean. Objects are stored as JSON strings under a key and parsed back with Gson.
 */
package io.melnovia.sdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.melnovia.sdk.NotificationContentModel
import io.melnovia.sdk.R

import java.lang.reflect.Type
import java.util.Arrays

object Preferences {
    private const val KEY_PREF = "peer_ffi_sdk"

    // keys
    const val KEY_PEER_VERSION = "peer_version"
    const val KEY_DEVICE_UUID = "device_uuid"

    // notification data keys
    const val KEY_NOTIFICATION_LARGE_ICON = "notification_large_icon"
    /**
     * The two icon keys hold drawable resource ids as ints, and getNotificationData reads them
     * with the launcher icon as default.
     */
    const val KEY_NOTIFICATION_SMALL_ICON = "notification_small_icon"
    const val KEY_NOTIFICATION_TITLE = "notification_title"
    const val KEY_NOTIFICATION_MSG = "notification_msg"

    /**
     * Assigned only by init; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var appPref: SharedPreferences

    private fun getSharedPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(KEY_PREF, Context.MODE_PRIVATE)
    }

    fun init(context: Context): Preferences {
        appPref = getSharedPrefs(context)

        return this
    }

    fun removePref(): Boolean {
        // Wipes every key in this file, including the notification data, which then falls back to
        // the resource defaults.
        return appPref.edit().clear().commit()
    }

    fun setInt(_key: String, value: Int): Boolean {
        return appPref.edit().putInt(_key, value).commit()
    }

    /**
     * A missing key reads as 0; use the two-argument overload when 0 is a meaningful stored value.
     */
    fun getInt(_key: String): Int {
        return appPref.getInt(_key, 0)
    }

    fun getInt(_key: String, defValue: Int): Int {
        return appPref.getInt(_key, defValue)
    }

    fun setDouble(_key: String, value: Float?): Boolean {
        return appPref.edit().putFloat(_key, value!!).commit()
    }

    fun getDouble(_key: String): Float {
        return appPref.getFloat(_key, 0.0f)
    }

    fun setBoolean(_key: String, value: Boolean): Boolean {
        return appPref.edit().putBoolean(_key, value).commit()
    }

    fun getBoolean(_key: String): Boolean {
        return appPref.getBoolean(_key, false)
    }

    fun setLong(_key: String, value: Long): Boolean {
        return appPref.edit().putLong(_key, value).commit()
    }

    fun getLong(_key: String): Long {
        return appPref.getLong(_key, 0)
    }

    fun setString(_key: String, value: String): Boolean {
        return appPref.edit().putString(_key, value).commit()
    }

    /**
     * Returns null when the key is absent.
     */
    fun getString(_key: String): String? {
        return appPref.getString(_key, null)
    }

    fun getString(_key: String, def_vale: String): String? {
        return appPref.getString(_key, def_vale)
    }

    fun isContainKey(_key: String): Boolean {
        return appPref.contains(_key)
    }

    /**
     * The caller must pass a fully parameterized Type, for example from a TypeToken, so that Gson
     * builds elements of T.
     */
    fun <T> deserializeList(json: String?, type: Type?): List<T>? {
        return Gson().fromJson<List<T>>(json, type)
    }

    fun <T> stringToArray(s: String?, clazz: Class<Array<T>>?): List<T>? {
        // Gson fills a typed array from the class, then Arrays.asList wraps it as a fixed-size
        // list. For example, input "[1,2]" with Array<Int> gives [1, 2].
        return Arrays.asList(*Gson().fromJson(s, clazz)!!)
    }

    fun <T> stringToArray(str: String?): ArrayList<T>? {
        val listType = object : TypeToken<ArrayList<T>?>() {}.type
        return Gson().fromJson(str, listType)
    }

    fun <T> arrayToString(list: ArrayList<T>?): String? {
        return Gson().toJson(list)
    }

    /**
     * Serialization errors are printed and swallowed. Because toJson fails before setString runs,
     * the previous value under the key stays in place.
     */
    fun <T> setModel(key: String, data: T) {
        try {
            val json = Gson().toJson(data)
            setString(key, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A missing key gives a null JSON string, which Gson turns into null. Malformed JSON is caught
     * here and also yields null.
     */
    fun <T> getModel(key: String, targetClass: Class<T>?): T? {
        return try {
            Gson().fromJson(getString(key), targetClass)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("CommitPrefEdits")
    fun remove(_key: String) {
        // commit() blocks here as it does in the setters, but its result is discarded.
        appPref.edit().remove(_key).commit()
    }

    /* object storage */
    fun saveObject(key: String, `object`: Any?) {
        try {
            val serializedObject = Gson().toJson(`object`)
            setString(key, serializedObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun <GenericClass> getSavedObject(key: String, classType: Class<GenericClass>?): GenericClass? {
        // Checking contains first returns null for absent keys without calling Gson. A present key
        // holding bad JSON still throws from here, unlike getModel.
        if (appPref.contains(key)) {
            return Gson().fromJson(getString(key), classType)
        }
        return null
    }

    /**
     * Works like getSavedObject but takes a reflective Type, so generic types built with a
     * TypeToken can be restored.
     */
    fun <GenericClass> getSavedObject2(key: String, classType: Type?): GenericClass? {
        return if (appPref.contains(key)) {
            Gson().fromJson(getString(key), classType)
        } else {
            null
        }
    }

    /**
     * Each field falls back to a resource default when its key is unset. For example, with nothing
     * saved the model holds notification_title, notification_message, and ic_launcher for both
     * icons.
     */
    fun getNotificationData(context: Context): NotificationContentModel {
        val def_title = context.getString(R.string.notification_title)
        val title = getString(KEY_NOTIFICATION_TITLE, def_title)

        val def_msg = context.getString(R.string.notification_message)
        val msg = getString(KEY_NOTIFICATION_MSG, def_msg)

        val defIcon = R.drawable.ic_launcher
        val largeIcon = getInt(KEY_NOTIFICATION_LARGE_ICON, defIcon)
        val smallIcon = getInt(KEY_NOTIFICATION_SMALL_ICON, defIcon)

        return NotificationContentModel(title, msg, largeIcon, smallIcon)
    }
}
