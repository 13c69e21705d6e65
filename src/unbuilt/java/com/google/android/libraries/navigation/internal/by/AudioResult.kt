/*
 * Bundles an optional alert, a speech message and a status into one value object. Equality
 * compares all three fields, and hashCode mixes their hashes with a factor of 31.
 */
package com.google.android.libraries.navigation.internal.by

import com.google.android.libraries.navigation.internal.aiy.b
import com.google.android.libraries.navigation.internal.xc.c
import com.google.android.libraries.navigation.internal.xf.d

class AudioResult(val alert: c?, val speechMessage: d, val status: b) {

    override fun hashCode(): Int {
        val alert = this.alert
        val alertHash = alert?.hashCode() ?: 0
        // A null alert counts as 0, so with no alert this is speechMessage's hash times 31, and
        // the status hash is added after.
        val result = (alertHash * 31 + this.speechMessage.hashCode()) * 31
        val statusVal = this.status
        // Uses the status's memoized hash, computing and caching it when unset.
        val statusVal2 = if (statusVal.n()) {
            statusVal.r()
        } else {
            var memo = statusVal.ak
            // A stored 0 is treated as unset, so a status whose hash is truly 0 is recomputed on
            // every call.
            if (memo == 0) {
                memo = statusVal.r()
                statusVal.ak = memo
            }
            memo
        }
        return result + statusVal2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AudioResult) {
            return false
        }
        // The fields are compared with ==, so a null alert equals only another null alert.
        if (this.alert != other.alert) {
            return false
        }
        if (this.speechMessage != other.speechMessage) {
            return false
        }
        if (this.status != other.status) {
            return false
        }
        return true
    }

    override fun toString(): String =
        "" + "AudioResult(" + "alert=" + this.alert + ", " + "speechMessage=" + this.speechMessage + ", " + "status=" + this.status + ")"

}
