/*
 * Pairs a Layout with a ViewModel. The ViewModel is held behind a LazyViewModel, so equality and
 * hashing compare the wrapped view model through its own equals and hashCode.
 */
package com.google.android.libraries.navigation.internal.viewmodel

class LayoutItem(@JvmField val layout: Layout, viewModel: ViewModel) {
    private val viewModelLazy: Lazy<ViewModel> = LazyViewModel(viewModel)
    private val isEnabled = true

    val viewModel: ViewModel
        get() = viewModelLazy.value

    override fun toString(): String {
        return "LayoutItem(layout=$layout, viewModelLazy=$viewModelLazy, isEnabled=$isEnabled)"
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, using multiplier 31, so equal items
        // always have equal hash codes.
        return ((layout.hashCode() * 31) + viewModelLazy.hashCode()) * 31 + isEnabled.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LayoutItem) {
            return false
        }
        if (!(layout == other.layout && viewModelLazy == other.viewModelLazy && isEnabled == other.isEnabled)) {
            return false
        }
        return true
    }
}
