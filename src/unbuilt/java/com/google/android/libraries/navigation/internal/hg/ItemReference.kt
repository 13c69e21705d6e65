package com.google.android.libraries.navigation.internal.hg

import com.google.android.libraries.navigation.internal.acf.j
import java.io.Serializable

/** An internal reference pointing to an item in the [GmmStorage]. */
class ItemReference(
    @JvmField val key: SecondaryKey,
    @JvmField val flag: Boolean
): Serializable {

    /**
     * Transient, so it is never serialized and is null after reading.
     */
    @JvmField
    @Transient
    var pending: StoredItem? = null

    companion object {
        @JvmField
        val factory: j = j.d("com.google.android.libraries.navigation.internal.hg.w")
    }
}
