package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Declared suspend but never suspends, so it returns on the calling thread.
 */
suspend fun NoOpSuspendLambda(scope: CoroutineScope) {
    // Completes immediately without using the scope
}
