/*
 * Gives the rest of the app single call points for newer Android platform APIs: back-gesture
 * callbacks, typed Bundle reads, package info lookup with flag objects, accessibility node queries
 * and per-app locales. Each method forwards straight to the platform call and returns its result
 * unchanged. Parameters typed Any are cast to the platform class, so passing any other type throws
 * ClassCastException. No method checks the SDK level, so callers must only reach these methods on
 * a platform that has the APIs.
 */
package unnamed

import android.app.Activity
import android.app.LocaleManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.LocaleList
import android.util.SparseArray
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import java.io.Serializable
import java.util.ArrayList

object AndroidCompat {
    /**
     * Registers at default priority. The same callback object must later be passed to
     * unregisterBackCallback to remove it.
     */
    fun registerBackCallback(onBackInvokedDispatcher: Any, callback: Any) {
        (onBackInvokedDispatcher as OnBackInvokedDispatcher)
            .registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                callback as OnBackInvokedCallback
            )
    }

    fun unregisterBackCallback(onBackInvokedDispatcher: Any, callback: Any) {
        (onBackInvokedDispatcher as OnBackInvokedDispatcher)
            .unregisterOnBackInvokedCallback(callback as OnBackInvokedCallback)
    }

    fun getBackDispatcher(activity: Activity): OnBackInvokedDispatcher {
        return activity.onBackInvokedDispatcher
    }

    fun getPackageInfoCompat(packageManager: PackageManager, context: Context): PackageInfo? {
        // Flags of 0 ask for the basic package info with no optional sections.
        return packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
    }

    fun getParcelableCompat(bundle: Bundle, key: String?, clz: Class<*>): Any? {
        return bundle.getParcelable(key, clz)
    }

    fun getParcelableArrayCompat(bundle: Bundle, key: String?, clz: Class<*>): Array<*>? {
        return bundle.getParcelableArray(key, clz)
    }

    fun getParcelableArrayListCompat(bundle: Bundle, key: String?, clz: Class<*>): ArrayList<*>? {
        return bundle.getParcelableArrayList(key, clz)
    }

    fun getSerializableCompat(bundle: Bundle, key: String?, clz: Class<out Serializable>): Serializable? {
        return bundle.getSerializable(key, clz)
    }

    fun getSparseParcelableArrayCompat(bundle: Bundle, key: String?, clz: Class<*>): SparseArray<*>? {
        return bundle.getSparseParcelableArray(key, clz)
    }

    fun getUniqueIdCompat(info: AccessibilityNodeInfo): String? {
        return info.uniqueId
    }

    fun isTextSelectableCompat(info: AccessibilityNodeInfo): Boolean {
        return info.isTextSelectable
    }

    fun getApplicationLocalesCompat(localeManager: Any): LocaleList? {
        return (localeManager as LocaleManager).applicationLocales
    }
}
