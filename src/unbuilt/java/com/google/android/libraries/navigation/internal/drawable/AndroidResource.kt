/*
 * Wraps an Android resource id and holds shared LruCache instances keyed by id. Equality and
 * hashing use the id and an argument array. Static getters read one cache and cast the entry to
 * the expected type. The tint helpers build on the drawable lookup, and fromText wraps text
 * without any cache.
 */
package com.google.android.libraries.navigation.internal.drawable

import android.graphics.PorterDuff
import android.util.LruCache
import com.google.android.libraries.navigation.internal.acb.ap
import java.util.Arrays
import java.util.Locale
import java.util.Objects

/**
 * Equals only checks for AndroidResource, so instances of different subclasses with the same id
 * and matching extraArgs compare equal.
 */
open class AndroidResource(@JvmField val resourceId: Int) {
    private val extraArgs: Array<out Any?>

    init {
        ap.b(
            resourceId != 0,
            "Attempted to create AndroidResource with id == 0, "
                    + "which is an invalid ID. If it happened to you, it means that "
                    + "you should fix the code which caused that. "
                    + "Try falling back to null, transparent color, empty drawable, "
                    + "empty string, or anything which is appropriate in your context."
        )
        // extraArgs is always empty here, so equality and hashing depend on resourceId alone.
        this.extraArgs = arrayOfNulls<Any>(0)
    }

    final override fun equals(other: Any?): Boolean {
        if (other is AndroidResource) {
            val resource: AndroidResource = other as AndroidResource
            return resource.resourceId == this.resourceId && Arrays.equals(
                resource.extraArgs,
                this.extraArgs
            )
        }
        return false
    }

    final override fun hashCode(): Int {
        // This agrees with equals. Arrays.hashCode of the empty array is 1, so id 5 gives
        // 31*(31+5)+1 = 1117.
        return Objects.hash(
            resourceId,
            Arrays.hashCode(
                extraArgs
            )
        )
    }

    /**
     * It uses the runtime class's simple name, so a subclass prints its own name followed by
     * (id=N).
     */
    final override fun toString(): String {
        val locale: Locale? = Locale.US
        return this.javaClass.simpleName + "(id=" + resourceId + ")"
    }

    /**
     * LruCache.get calls the cache's create on a miss and stores a non-null result. The nullable
     * casts let a null entry pass through.
     */
    companion object {
        @JvmField
        val rawCache: LruCache<*, *> =
            RawResourceCache()

        @JvmField
        val colorCache: LruCache<Int, *> =
            ColorResourceCache()

        @JvmField
        val objectCache: LruCache<*, *> = ObjectResourceCache()

        @JvmField
        val typedCache: LruCache<Int, *> = DimensionResourceCache()

        /**
         * Companion initializers run in text order, so this object is built between typedCache and
         * drawableResourceCache and is not stored.
         */
        init {
            AuxiliaryResourceCache()
        }

        @JvmField
        val drawableResourceCache: LruCache<Int, *> = DrawableResourceCache()

        @JvmField
        val tintCache: LruCache<Int, *> = TextResourceCache()

        @JvmStatic
        fun getColorResource(id: Int): ColorResource? {
            return colorCache[id] as ColorResource?
        }

        @JvmStatic
        fun getTypedResource(id: Int): ContextDimension? {
            return typedCache[id] as ContextDimension?
        }

        @JvmStatic
        fun getDrawableResource(id: Int): ContextDrawable? {
            return drawableResourceCache[id] as ContextDrawable?
        }

        @Deprecated("")
        @JvmStatic
        fun tintDrawable(id: Int, color: ColorResource): ContextDrawable {
            // The !! throws NullPointerException when the lookup gives null.
            val drawable: ContextDrawable? = getDrawableResource(id)
            return Drawables.tintWithMode(
                drawable!!, color,
                PorterDuff.Mode.SRC_ATOP
            )
        }

        @JvmStatic
        fun getTintedDrawable(id: Int, color: ColorResource?): ContextDrawable? {
            return Drawables.tint(getDrawableResource(id), color)
        }

        @JvmStatic
        fun getTintResource(id: Int): TextResource? {
            return tintCache[id] as TextResource?
        }

        @JvmStatic
        fun fromText(text: CharSequence?): TextResource? {
            // Null text yields null, not an empty resource.
            if (text == null) {
                return null as TextResource?
            }
            return CharSequenceText(text)
        }
    }
}
