package com.google.android.libraries.navigation.internal.hg

import java.io.Serializable

/**
 * The key object for an item in the [GmmStorage]. The key object is composed by the primary
 * identifier and the secondary identifier.
 */
open class ItemKey(
    @JvmField val primary: KeyIdentifier,
    @JvmField val secondary: String
) : Serializable {

    /**
     * Keys compare by primary.id() rather than by identifier instance. Different identifiers with
     * the same id therefore give equal keys.
     */
    final override fun equals(other: Any?): Boolean {
        return if (other is ItemKey) {
            val otherKey = other
            primary.id() == otherKey.primary.id() && secondary == otherKey.secondary
        } else {
            false
        }
    }

    final override fun hashCode(): Int {
        // Hashes the same two values that equals compares.
        return arrayOf(primary.id(), secondary).contentHashCode()
    }

    /**
     * Formats as id, "-", secondary. For example, id "a" with "0" gives "a-0".
     */
    final override fun toString(): String {
        val primaryStr = primary.id()
        return StringBuilder(primaryStr.length + 1 + secondary.length)
            .append(primaryStr)
            .append("-")
            .append(secondary)
            .toString()
    }
}
