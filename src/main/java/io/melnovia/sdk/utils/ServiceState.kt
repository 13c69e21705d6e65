package io.melnovia.sdk.utils

/** What the SDK last asked of its EndlessService. */
enum class ServiceState {
    STARTED,
    STOPPED,
}
