/*
 * Serializes Pool's acquire and release by running each one inside a block synchronized on a
 * single shared lock object.
 */
package unnamed

class SynchronizedPool<T : Any>(maxPoolSize: Int) : Pool<T>(maxPoolSize) {

    @JvmField
    val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
