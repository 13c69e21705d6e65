/*
 * Finds the activity class to open from the notification, and checks whether a service is running.
 * checkAndGetExistingClass tries the exact class name first. If that fails, getExistingClass
 * probes StartActivity and then MainActivity in the app's package, returning the first that loads
 * or null.
 */
package io.melnovia.sdk.utils

import android.app.ActivityManager
import android.content.Context

import io.melnovia.sdk.service.EndlessService

class Utils {
    companion object {
        private val TAG = "TAG:: ${Utils::class.java.simpleName}"

        fun isClassExist(className: String): Boolean {
            return try {
                // Class.forName also runs the class's static initializer when it loads it; only
                // ClassNotFoundException is treated as absent.
                Class.forName(className)
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }

        @Throws(ClassNotFoundException::class)
        fun getExistingClass(context: Context): Class<*>? {
            // Order matters: StartActivity wins over MainActivity when both exist.
            val classNameArray = mutableListOf("StartActivity", "MainActivity")
            for (name in classNameArray) {
                val className = "${context.packageName}.$name"
                if (isClassExist(className)) {
                    return Class.forName(className)
                }
            }

            return null
        }

        @Throws(ClassNotFoundException::class)
        fun checkAndGetExistingClass(context: Context, className: String): Class<*>? {
            return if (isClassExist(className)){
                Class.forName(className)
            }else{
                getExistingClass(context)
            }
        }

        fun checkRunningServices(context: Context) {
            for (it in mutableListOf(
                EndlessService::class.java
            )) {
            }
        }

        /**
         * Determines if the service is running.
         */
        @Suppress("DEPRECATION")
        fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            // Integer.MAX_VALUE lifts the cap on how many services are listed. Since Android O
            // this call returns only the caller's own services, which is enough to match this
            // SDK's service by class name.
            return (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .getRunningServices(Integer.MAX_VALUE)
                .any { it.service.className == serviceClass.name }
        }
    }
}
