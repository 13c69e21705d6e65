/*
 * Wraps a "com.google" account in i; the constructor rejects any other type, e() always returns
 * true and d() always throws.
 */
package com.google.android.libraries.navigation.internal.hh

class GaiaGmmAccount(name: String, type: String) : i(name, type) {

    private val accountName: String = name
    private val enabled: Boolean = true
    private val lazyEnabled: Lazy<Boolean>

    init {
        require(type == "com.google")
        val initialValue = f.UNKNOWN
        // Built on the first c() call, then reused for later calls.
        lazyEnabled = lazy(m(this))
    }

    override fun e(): Boolean = enabled

    override fun d(): String = error("Must set accountIdProvider when using Gaia GmmAccounts")

    override fun g(): String = accountName

    override fun c(): Boolean = lazyEnabled.value
}
