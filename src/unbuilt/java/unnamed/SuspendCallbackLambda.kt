/*
 * Wraps WorkerRunner.handle as a suspending function value that passes each target to it.
 */
package unnamed

class SuspendCallbackLambda(val owner: WorkerRunner) : suspend (RunnerTarget) -> Unit {
    override suspend fun invoke(target: RunnerTarget) {
        owner.handle(target)
    }
}
