package unnamed

/**
 * Declared suspend but never suspends, so it returns on the calling thread.
 */
suspend fun NoOpSuspendLambda(scope: CoroutineScope4) {
    // Completes immediately without using the scope
}
