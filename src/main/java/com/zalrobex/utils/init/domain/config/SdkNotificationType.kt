/*
 * Notification types keyed by string; get maps any unknown key to None instead of throwing as
 * valueOf would.
 */
package com.zalrobex.utils.init.domain.config

enum class SdkNotificationType(val key: String) {
    None("None"),
    Start("Start"),
    Background("Background"),
    Coverage("Coverage"),
    Throughput("Throughput");

    companion object {
        fun get(key: String): SdkNotificationType =
            SdkNotificationType.values().find { it.key == key } ?: None
    }
}
