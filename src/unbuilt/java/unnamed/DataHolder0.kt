/*
 * Interface for a holder that exposes a data flow and collects it.
 */
package unnamed

interface DataHolder0 {
    suspend fun collectData(transform: Function2<*, *, *>): Any?

    val data: DataFlow
}
