package io.melnovia.sdk

/** What the SDK's foreground notification shows: title, message and icon resources. */
data class NotificationContentModel(
    val title: String?,
    val description: String?,
    val largeIcon: Int?,
    val smallIcon: Int?,
)
