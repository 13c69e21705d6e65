/*
 * Holds one m built from lt.a after forcing es to initialize, and exposes that m's a field through
 * getObservableState2.
 */
package com.google.android.libraries.navigation.internal.state

import com.google.android.libraries.navigation.internal.acd.es
import com.google.android.libraries.navigation.internal.acd.lt
import com.google.android.libraries.navigation.internal.on.j
import com.google.android.libraries.navigation.internal.on.m

class StateHolder {
    private val state: m

    init {
        // Touches [es] so that its class is initialized.
        es.d
        state = m(lt.a)
    }

    fun getObservableState2(): j {
        return state.a;
    }
}
