/*
 * Forwards execute and connection calls to target. It treats target as a ScopeHolder when mode is
 * 0 and as a TransactionExecutor otherwise, so a target of any other type fails the cast.
 */
package unnamed

class DelegatingFlow(val target: Any?, val mode: Int) : DatabaseProvider, FlowSource {

    override suspend fun execute(name: String, block: (Any?) -> Any?): Any? {
        when (this.mode) {
            0 -> return (this.target as ScopeHolder).execute(name, block)
            else -> return (this.target as TransactionExecutor).execute(name, block)
        }
    }

    override fun connection(): DatabaseConnection {
        when (this.mode) {
            0 -> return (this.target as ScopeHolder).connection
            else -> return (this.target as TransactionExecutor).connection
        }
    }
}
