/*
 * A ViewModelBinding that returns the same stored value for every view model and reports itself as
 * constant.
 */
package com.google.android.libraries.navigation.internal.viewmodel

class ConstantValueProvider(private val value: Any?) : ViewModelBinding {
    override fun bind(viewModel: ViewModel): Any? {
        return value
    }

    override fun isConstant(): Boolean {
        return true
    }
}
