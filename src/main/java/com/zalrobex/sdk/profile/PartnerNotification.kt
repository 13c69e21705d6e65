/*
 * Maps each notification kind to its serialized string name and back.
 */
package com.zalrobex.sdk.profile

enum class PartnerNotification(val serialization: String) {
    None("none"),
    Start("start"),
    Background("background"),
    Coverage("coverage"),
    Throughput("throughput");

    companion object {
        /**
         * Strings that match no entry fall back to None, so "foo" gives None.
         */
        fun get(value: String): PartnerNotification =
            values().firstOrNull { it.serialization == value } ?: None
    }

}
