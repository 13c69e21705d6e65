package com.zalrobex.utils.init

/** The SDK's types that InitWeplanSdk hands to the app. */
object Weplan {

    /** The SDK's account on this device. */
    interface Account {
        val accountId: Int
        val isActive: Boolean
        val isRegistered: Boolean
    }
}
