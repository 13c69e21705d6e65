package unnamed

suspend fun workerJobCoroutine(
        scope: HasCoroutineContext,
        repository: CoinsRepository
    ): DragInfo {
        // Launch a helper job that is cancelled once the result is available.
        val job =  launchJob(scope) {
            awaitSideEffect()
        }

        // The finally cancels the helper job whether awaitResult returns, throws or is cancelled.
        return try {
            repository.awaitResult()
        } finally {
            job.cancel(null)
        }
    }
