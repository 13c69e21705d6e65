/*
 * Serializes a stream, handing each StoredItem found in the object graph to the storage before it
 * is written.
 */
package com.google.android.libraries.navigation.internal.hg

import java.io.IOException
import java.io.ObjectOutputStream
import java.io.OutputStream

/**
 * An ObjectOutputStream implementation that registers [StoredItem] objects with the storage
 * during serialization.
 */
internal class StorageObjectOutputStream @Throws(IOException::class) constructor(

    outputStream: OutputStream,
    private val gmmStorage: GmmStorage) : ObjectOutputStream(outputStream) {

    init {
        // ObjectOutputStream only calls replaceObject after this is enabled.
        enableReplaceObject(true)
    }

    public override fun replaceObject(obj: Any): Any {
        var replacedObj = obj

        if (replacedObj is StoredItem) {
            val reference = replacedObj
            // The item is registered first and attached second, and the same object is returned,
            // so the StoredItem itself is what gets written.
            gmmStorage.register(reference)
            reference.attach(gmmStorage)
        }

        return replacedObj
    }
}
