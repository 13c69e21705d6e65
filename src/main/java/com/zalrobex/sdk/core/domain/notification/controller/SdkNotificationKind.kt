package com.zalrobex.sdk.core.domain.notification.controller

/** The notification the SDK shows while it runs (InitWeplanSdk maps SdkNotificationType to it). */
enum class SdkNotificationKind {
    Start,
    Background,
    CoverageInfo,
    Throughput
}
