/*
 * A Lazy that is already initialized with its view model. Equality and hashing delegate to the
 * wrapped value, which lets LayoutItem compare items by view model.
 */
package com.google.android.libraries.navigation.internal.viewmodel

internal class LazyViewModel(override val value: ViewModel) : Lazy<ViewModel> {
    /**
     * Always true, since the value is supplied at construction.
     */
    override fun isInitialized(): Boolean {
        return true
    }

    override fun toString(): String {
        return "LazyViewModel(value=$value)"
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LazyViewModel) {
            return false
        }
        if (value != other.value) {
            return false
        }
        return true
    }
}
