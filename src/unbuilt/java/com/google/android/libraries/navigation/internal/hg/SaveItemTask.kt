/*
 * Runnable that writes one value to the storage's delegate under an ItemKey, or deletes the key
 * when the value is null. The stored bytes hold the storage's version code string first and the
 * serialized value after it, both written through StorageObjectOutputStream so StoredItem objects
 * inside the value are registered with the storage.
 */
package com.google.android.libraries.navigation.internal.hg

import com.google.android.libraries.navigation.internal.ia.ThreadKind
import com.google.android.libraries.navigation.internal.yv.a
import java.io.ByteArrayOutputStream
import java.io.Serializable

internal class SaveItemTask(

    private val storage: GmmStorage,
    private val item: ItemKey,
    private val value: Serializable?) : Runnable {

    override fun run() {
        // The task must run on the storage thread, and the check comes before any delegate access.
        ThreadKind.GMM_STORAGE.verifyCurrentThread()
        storage.run {
            try {
                // A null value means removal, so the key is handed to delegate.delete and nothing
                // is serialized.
                if (value == null) {
                    delegate.delete(item)

                    return
                }

                val versionCode = this.versionCode
                val byteArrayOutputStream = ByteArrayOutputStream()

                try {
                    // The use block closes the object stream before toByteArray is called, which
                    // flushes its buffered data into the byte array.
                    StorageObjectOutputStream(byteArrayOutputStream, this).use { objectOutputStream ->
                        objectOutputStream.writeUTF(versionCode)
                        objectOutputStream.writeObject(value)
                    }

                    val bytes = byteArrayOutputStream.toByteArray()

                    delegate.put(item, bytes)
                } catch (e: Exception) {
                    // Failures while serializing or in put are logged with the value's string form
                    // and not rethrown, so run returns normally.
                    GmmStorage.logger.e(a.a).p(e).H(602).u("Failed to save item: %s", value?.toString() ?: "null")
                }
            } catch (e: Exception) {
                GmmStorage.logger.e(a.a).p(e).H(602).u("Failed to save item: %s", value?.toString() ?: "null")
            }
        }
    }
}
