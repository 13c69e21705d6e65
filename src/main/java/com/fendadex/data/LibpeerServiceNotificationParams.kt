package com.fendadex.data

/**
 * The foreground notification of LibpeerService; null texts and -1 numbers are unset, so the
 * service takes its manifest metadata or its defaults for them.
 */
data class LibpeerServiceNotificationParams(
    val title: String? = null,
    val text: String? = null,
    val smallIconResId: Int = -1,
    val largeIconResId: Int = -1,
    val category: String? = null,
    val color: Int = -1,
    val priority: Int = -1,
    val visibility: Int = -1,
)
