/*
 * Sends a stored pending request as an event through the host's sink on its coroutine scope, then
 * clears it. The request is cleared even when there is no sink.
 */
package unnamed

class PendingDialogCoroutine(val host: DialogHost) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val request = host.pendingRequest
        if (request != null) {
            val event = PendingRequestEvent(request)
            val sink = host.eventSink
            if (sink != null) {
                CoroutineLauncher.launch(host.coroutineScope(), null, null, DialogEventEmitter(sink, event, null), 3)
            }
            host.pendingRequest = null
        }
    }
}
