/*
 * Implements WeplanLocationRepository on a FusedLocationProviderClient and checks for coarse or
 * fine location permission before each client call except the one in removeListener. Listeners
 * share one list, and one lazily built LocationCallback passes each availability change and each
 * result to all of them, pairing results with the current settings. Settings are loaded once from
 * the data source into a cache under a lock, warmed in the background at construction, and
 * replaced by updateSettings. The first listener added and updateSettings both read settings off
 * the UI thread, then call client.y on the UI thread.
 */
package com.zalrobex.utils.location.repository

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.location.domain.WeplanLocationRepository
import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.domain.model.WeplanLocationCallback
import com.zalrobex.utils.location.domain.model.WeplanLocationResultListener
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.utils.location.repository.datasource.LocationSettingsDataSource
import com.zalrobex.utils.logger.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutionException

class GoogleApiLocationRepository(
    private val context: Context,
    private val locationSettingsDataSource: LocationSettingsDataSource<WeplanLocationSettings>
) : WeplanLocationRepository {

    /**
     * Built on first access from the stored context, so construction alone never calls
     * LocationServices.a.
     */
    private val client: FusedLocationProviderClient by lazy { LocationServices.a(context) }
    /**
     * Its size going from zero to one, or down to empty, decides when client.y and client.x are
     * called.
     */
    private val listeners by lazy { mutableListOf<WeplanLocationResultListener>() }
    /**
     * A single instance, so the object given to client.y is the same one later given to client.x.
     */
    private val locationCallback by lazy {
        object : LocationCallback() {

            override fun onLocationAvailability(availability: LocationAvailability?) {
                // A null argument is ignored; otherwise every listener gets the same value in list
                // order.
                availability?.also {
                    listeners.forEach {
                        it.onLocationAvailabilityChange(availability.C1())
                    }
                }
            }

            override fun onLocationResult(result: LocationResult?) {
                result?.also {
                    // Wrapped once per result, so all listeners share one wrapper and the settings
                    // current at delivery, including any set by updateSettings.
                    val wrapped = WrappedLocationResult(result, getCurrentSettings())
                    listeners.forEach {
                        it.onLocationResult(wrapped)
                    }
                }
            }
        }
    }

    /**
     * Null until the first getCurrentSettings or updateSettings call.
     */
    private var cachedSettings: WeplanLocationSettings? = null

    private fun hasFusedLocationPermission(): Boolean {
        val appContext = context.applicationContext
        return isPermissionGranted(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun hasLocationPermission(): Boolean {
        // Either permission is enough for every gated operation.
        return hasNetworkLocationPermission() || hasFusedLocationPermission()
    }

    private fun hasNetworkLocationPermission(): Boolean {
        val appContext = context.applicationContext
        return isPermissionGranted(appContext, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun isPermissionGranted(context: Context, permission: String): Boolean {
        return (context.checkPermission(
            permission,
            android.os.Process.myPid(),
            android.os.Process.myUid()
        ) == PERMISSION_GRANTED)
    }

    /**
     * Operations
     */
    init {
        // Fills the cache off the calling thread so later readers rarely wait on the data source.
        doAsync {
            getCurrentSettings()
        }
    }

    @SuppressLint("MissingPermission")
    override fun addLocationListener(listener: WeplanLocationResultListener) {
        // Without permission the listener is dropped and never notified.
        if (hasLocationPermission()) {
            listeners.add(listener)
            // Only the change from zero to one listener calls client.y. Duplicates count: adding A
            // twice gives size 2, so one removal of A leaves the list non-empty.
            if (listeners.size == 1) {
                doAsync {
                    val locationRequest = getCurrentSettings().toLocationRequest()

                    with(Logger.Log) {
                        tag("ProfiledLocation").info("Requesting Location updates (first)")
                    }
                    uiThread {
                        client.y(locationRequest, locationCallback, null)
                    }
                }
            }
        }
    }

    /**
     * Not permission-gated: client.x runs whenever the list ends empty, even if the listener was
     * never in it.
     */
    override fun removeListener(listener: WeplanLocationResultListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            client.x(locationCallback)
        }
    }

    /**
     * Returns null without permission or when Tasks.a yields null; the declared exceptions
     * propagate from Tasks.a on the caller's thread.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    @SuppressLint("MissingPermission")
    override fun getLastLocation(): WeplanLocation? = if (hasLocationPermission()) {
        Tasks.a(client.v())?.let { WrappedLocation(it) }
    } else null

    @SuppressLint("MissingPermission")
    override fun getLastLocation(callback: WeplanLocationCallback) {
        // Same lookup as the blocking overload, run in the background with the callback on the UI
        // thread; without permission the callback gets null at once on the caller's thread.
        if (hasLocationPermission()) {
            doAsync {
                val location = Tasks.a(client.v())?.let { WrappedLocation(it) }
                uiThread {
                    callback.onLatestLocationAvailable(location)
                }
            }
        } else {
            callback.onLatestLocationAvailable(null)
        }
    }

    /**
     * False without permission or when client.w().o() yields null.
     */
    @SuppressLint("MissingPermission")
    override fun isLocationAvailable(): Boolean =
        if (hasLocationPermission()) client.w().o()?.C1() ?: false else false

    @SuppressLint("MissingPermission")
    override fun updateSettings(settings: WeplanLocationSettings) {
        // Saved and cached first, so the later getCurrentSettings call sees the new value; this
        // happens even without permission.
        locationSettingsDataSource.update(settings)
        cachedSettings = settings

        if (hasLocationPermission()) {
            // Runs whether or not any listener is registered, so client.y gets the callback even
            // with an empty list.
            client.x(locationCallback)
            Logger.Log.tag("ProfiledLocation")
                .info("Requesting Location updates (settings)")
            Logger.Log.tag("ProfiledLocation")
                .info("Setting " + settings)
            doAsync {
                uiThread {
                    client.y(getCurrentSettings().toLocationRequest(), locationCallback, null)
                }
            }
        }

        Logger.Log.info("Updating LocationSettings to: ${settings.toJsonString()}")
    }

    /**
     * Synchronized so the init task, the callback and callers load from the data source at most
     * once between them; the !! requires the data source's get to return non-null.
     */
    @Synchronized
    override fun getCurrentSettings(): WeplanLocationSettings {
        if (cachedSettings == null) {
            cachedSettings = locationSettingsDataSource.get()
        }
        return cachedSettings!!
    }

    /**
     * Extensions
     */
    private fun WeplanLocationSettings.toLocationRequest(): LocationRequest {
        val settings = this
        // J1 gets the mapped priority; the other setters get the settings' raw values unchanged.
        val request = LocationRequest.C1()
        with(request) {
            J1(settings.priority.toLocationRequestPriority())
            G1(settings.intervalInMillis)
            F1(settings.minIntervalInMillis)
            H1(settings.maxWaitTime)
            I1(settings.maxEvents)
            E1(settings.expirationDurationInMillis)
        }
        return request
    }

    private fun WeplanLocationSettings.LocationPriority.toLocationRequestPriority(): Int {
        // The when has no else branch, so a new priority fails to compile until it is mapped here.
        return when (this) {
            WeplanLocationSettings.LocationPriority.NoPower -> LocationRequest.PRIORITY_NO_POWER
            WeplanLocationSettings.LocationPriority.HighAccuracy -> LocationRequest.PRIORITY_HIGH_ACCURACY
            WeplanLocationSettings.LocationPriority.BalancedPowerAccuracy -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            WeplanLocationSettings.LocationPriority.LowPower -> LocationRequest.PRIORITY_LOW_POWER
        }
    }
}
