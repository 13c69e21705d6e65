/*
 * Builds an incognito i named "incognito@" plus x51.q0(sessionId, "incognito@"), with a fixed type
 * and f() always true.
 */
package com.google.android.libraries.navigation.internal.hh

import unnamed.x51

class IncognitoGmmAccount(sessionId: String) : i(
    "incognito@" + x51.q0(sessionId, "incognito@"),
    "com.google.android.apps.maps"
) {
    private val active: Boolean = true

    init {
        val initialValue = f.UNKNOWN
    }

    override fun f(): Boolean = active
}
