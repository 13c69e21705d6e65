/*
 * Routes invalidate(viewModel) to one Invalidator shared by all instances. It is created in the
 * companion initializer with DefaultInvalidate as its callback.
 */
package com.google.android.libraries.navigation.internal.viewmodel

import java.util.concurrent.TimeUnit

open class InvalidatorHolder {
    fun invalidate(viewModel: ViewModel) {
        invalidator.invalidate.invoke(viewModel)
    }

    internal class InvalidatorDefaults {
        init {
            LinkedHashSet<Any>()
        }

        companion object {
            /**
             * Five milliseconds expressed in nanoseconds, which is 5,000,000.
             */
            @JvmField
            val QUERY_INTERVAL_NANO: Long = TimeUnit.MILLISECONDS.toNanos(5L)
        }
    }

    companion object {
        private val invalidator: Invalidator

        init {
            InvalidatorDefaults()
            invalidator = Invalidator(DefaultInvalidate)
        }
    }
}
