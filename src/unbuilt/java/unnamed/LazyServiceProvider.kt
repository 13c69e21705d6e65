/*
 * Supplies one of seven values behind a zero-argument function, chosen by an integer kind fixed at
 * construction. The companion holds one ready instance per kind, so callers can pass a provider,
 * and the value is produced only when invoke runs. The value is recomputed on every call, so the
 * ServiceLoader lookups repeat each time. Kinds 0 and 6 find implementations through
 * ServiceLoader, using the interface's own class loader, and throw IllegalStateException when none
 * is registered.
 */
package unnamed

import java.util.ServiceLoader
import kotlin.jvm.functions.Function0
import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsLoader
import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import kotlin.reflect.jvm.internal.impl.km.internal.extensions.MetadataExtensions
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue

class LazyServiceProvider(val kind: Int) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            // If several loaders are registered, only the first one the service iterator yields is
            // used.
            0 ->
                ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
                    .firstOrNull()
                    ?: error(
                        "No BuiltInsLoader implementation was found." +
                            " Please ensure that the META-INF/services/ is not stripped from your application" +
                            " and that the Java virtual machine is not running under a security manager",
                    )
            // Builds a fresh DefaultBuiltIns on every call, whereas kind 3 returns the shared
            // Instance.
            1 -> DefaultBuiltIns(0)
            2 -> emptyList<Any?>()
            3 -> DefaultBuiltIns.Instance
            // Builds a new single-entry map on each call.
            4 -> mapOf(JavaAnnotationMapper.b to StringValue("Deprecated in Java"))
            5 -> Any::class.java
            else ->
                ServiceLoader.load(MetadataExtensions::class.java, MetadataExtensions::class.java.classLoader)
                    .toList()
                    .ifEmpty {
                        // ifEmpty returns the list unchanged when at least one extension is found,
                        // so callers get every registered extension in loader order. Only an empty
                        // result throws.
                        error(
                            "No MetadataExtensions instances found in the classpath." +
                                " Please ensure that the META-INF/services/ is not stripped from your application" +
                                " and that the Java virtual machine is not running under a security manager",
                        )
                    }
        }

    /**
     * Kind 6 matches no earlier branch, so METADATA_EXTENSIONS reaches the else branch.
     */
    companion object {
        // First BuiltInsLoader found through ServiceLoader
        @JvmField
        val BUILT_INS_LOADER = LazyServiceProvider(0)
        // A new DefaultBuiltIns
        @JvmField
        val DEFAULT_BUILT_INS = LazyServiceProvider(1)
        // An empty list
        @JvmField
        val EMPTY_CLASS_LIST = LazyServiceProvider(2)
        // The shared DefaultBuiltIns instance
        @JvmField
        val ERROR_BUILT_INS = LazyServiceProvider(3)
        // Arguments of the Java deprecation annotation
        @JvmField
        val DEPRECATED_ANNOTATION = LazyServiceProvider(4)
        // The class of java.lang.Object
        @JvmField
        val OBJECT_CLASS = LazyServiceProvider(5)
        // All MetadataExtensions found through ServiceLoader
        @JvmField
        val METADATA_EXTENSIONS = LazyServiceProvider(6)
    }
}
