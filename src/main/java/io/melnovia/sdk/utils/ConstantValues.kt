/*
 * Shared settable values; NotificationUtils appends className to the package name to pick the tap
 * target.
 */
package io.melnovia.sdk.utils

class ConstantValues {
    companion object {
        var className = ""
        var clazz: Class<*>? = null
    }
}
