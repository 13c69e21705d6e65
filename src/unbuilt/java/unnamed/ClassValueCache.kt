package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.CacheByClass

class ClassValueCache(
    val factory: (Class<*>) -> Any
) : CacheByClass<Any>() {
    // Values computed per class
    val cache = ConcurrentHashMap<Class<*>, Any>()

    /**
     * Under contention the factory can run more than once for one class. Every caller gets the
     * first stored value, and extra results are dropped.
     */
    fun getOrCreate(key: Class<*>): Any {
        // Get the value from the cache or create a new one using the factory
        return cache[key] ?: factory(key).also { newValue ->
            // Store the new value unless another thread stored one first; then that one is returned
            cache.putIfAbsent(key, newValue)?.let { return it }
        }
    }
}
