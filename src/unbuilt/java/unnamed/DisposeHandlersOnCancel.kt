/*
 * On cancellation, disposes the handle of each AwaitNode in handles in array order, without using
 * the exception.
 */
package unnamed

class DisposeHandlersOnCancel(
    val handles: Array<AwaitNode>,
) : CancellationCallback {
    override fun onCancellation(e: Throwable?) {
        disposeHandles()
    }

    fun disposeHandles() {
        for (node in handles)
            node.handle.dispose()
    }

    override fun toString(): String =
        "DisposeHandlersOnCancel[$handles]"
}
