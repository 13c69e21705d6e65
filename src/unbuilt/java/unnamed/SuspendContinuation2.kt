/*
 * Suspends until the given holder finishes loading with a false flag.
 */
package unnamed

private suspend fun suspendContinuation2(paymentRepository: ScopeHolder) =
    paymentRepository.load(false)
