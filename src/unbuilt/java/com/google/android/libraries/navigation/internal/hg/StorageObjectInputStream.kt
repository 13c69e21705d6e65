/*
 * Deserializes a stream, swapping each StoredItem that carries a key for the value the storage
 * loads for that key.
 */
package com.google.android.libraries.navigation.internal.hg

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream

/**
 * An ObjectInputStream implementation that resolves [StoredItem] objects to their actual values from
 * the storage.
 */
internal class StorageObjectInputStream @Throws(IOException::class) constructor(

    inputStream: InputStream,
    private val gmmStorage: GmmStorage) : ObjectInputStream(inputStream) {

    init {
        // ObjectInputStream only calls resolveObject after this is enabled.
        enableResolveObject(true)
    }

    public override fun resolveObject(obj: Any): Any {
        var resolvedObj = obj

        if (obj is StoredItem) {
            val reference = obj
            // A StoredItem with a null key is returned unchanged, and a load that returns null
            // throws a NullPointerException.
            reference.key?.let { key ->
                resolvedObj = gmmStorage.load(key)!!
            }
        }

        return resolvedObj
    }
}
