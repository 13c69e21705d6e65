/*
 * Wraps objectRef so that a suspending run() returns its delegate's process() result.
 */
package unnamed

class SuspendFetchLambda(val objectRef: InputEventController) {
    suspend fun run(): Any? {
        return objectRef.delegate.process()
    }
}
