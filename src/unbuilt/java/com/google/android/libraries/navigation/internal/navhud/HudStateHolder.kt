package com.google.android.libraries.navigation.internal.navhud

import com.google.android.libraries.navigation.internal.observable.Observable
import com.google.android.libraries.navigation.internal.observable.ObservableStateHolder

/** Holds the HUD state and publishes its changes to observers. */
internal class HudStateHolder {
    /** the delegate instance that does all the real work */
    private val _myDelegate_ = ObservableStateHolder<HudState>()

    /** Returns the observable that carries the HUD state. */
    fun getState(): Observable<HudState> {
        // Observers read the latest published state through this observable.
        return _myDelegate_.observableState
    }

    /**
     * Publishes a new state to the observers.
     *
     * @param state the state to be published
     */
    fun publish(state: HudState) {
        // Replaces the held state, so observers only ever see the latest value.
        _myDelegate_.setState(state)
    }
}
