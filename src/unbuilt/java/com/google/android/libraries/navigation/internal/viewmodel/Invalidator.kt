/*
 * Holds the callback that InvalidatorHolder.invalidate runs for a view model.
 */
package com.google.android.libraries.navigation.internal.viewmodel

class Invalidator(@JvmField val invalidate: (ViewModel) -> Unit) {
    init {
        HashSet<Any>()
    }
}
