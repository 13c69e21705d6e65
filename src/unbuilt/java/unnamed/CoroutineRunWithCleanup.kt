package unnamed

class CoroutineRunWithCleanup(
    private val owner: ConnectionClient,
    private val cleanup: CleanupAction,
) {
    suspend fun run() {
        // The finally block runs cleanup even when connect throws or the coroutine is cancelled.
        try {
            // Fetch the set for the owner; the result is not used
            ConnectionClient.connect(owner)
        } finally {
            // Call the cleanup lambda
            cleanup.invoke()
        }
    }
}
