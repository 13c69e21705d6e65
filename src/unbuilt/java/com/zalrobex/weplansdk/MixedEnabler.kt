/*
 * Merges the location and notification enabler contracts into one type.
 */
package com.zalrobex.weplansdk

import androidx.annotation.Keep

/**
 * Keep preserves this interface through code shrinking.
 */
@Keep
interface MixedEnabler : LocationEnabler, NotificationEnabler
