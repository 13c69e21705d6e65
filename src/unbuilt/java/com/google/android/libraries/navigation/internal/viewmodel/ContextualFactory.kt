/*
 * Wraps a ContextFunction in a ContextualBinding exposed as a ViewModelBinding.
 */
package com.google.android.libraries.navigation.internal.viewmodel

object ContextualFactory {
    @JvmStatic
    fun create(contextFunction: ContextFunction): ViewModelBinding {
        return ContextualBinding(contextFunction)
    }
}
