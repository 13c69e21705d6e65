/*
 * Adapts a LocationResult to WeplanLocationResultReadable, pairing it with the given settings and
 * wrapping its locations lazily.
 */
package com.zalrobex.utils.location.repository

import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.domain.model.WeplanLocationResultReadable
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.google.android.gms.location.LocationResult

class WrappedLocationResult(
    locationResult: LocationResult,
    override val settings: WeplanLocationSettings
) : WeplanLocationResultReadable {

    /**
     * Each wrapper is built on first read and then reused, so C1 and D1 are called at most once
     * each.
     */
    private val location: WeplanLocation by lazy { WrappedLocation(locationResult.C1()) }
    private val locations: List<WeplanLocation> by lazy { locationResult.D1().map { WrappedLocation(it) } }

    override val lastLocation: WeplanLocation
        get() = location
    override val locationList: List<WeplanLocation>
        get() = locations
}
