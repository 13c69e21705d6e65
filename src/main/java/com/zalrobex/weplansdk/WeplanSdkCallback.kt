package com.zalrobex.weplansdk

/** A listener of the SDK's start, as the app registers it through InitWeplanSdk. */
interface WeplanSdkCallback
