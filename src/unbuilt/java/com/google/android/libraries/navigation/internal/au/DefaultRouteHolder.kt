package com.google.android.libraries.navigation.internal.au

/** A [d] that holds the default instance of [g]. */
object DefaultRouteHolder : d {

    /**
     * Read once when the object initializes, so every call to a returns this same instance.
     */
    private val defaultInstance: g = g.g

    override fun a(): g = defaultInstance

}
