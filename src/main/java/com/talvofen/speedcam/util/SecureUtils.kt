/*
 * Encrypts a string with CryptoUtils, Base64-encodes the bytes on one line and, on request,
 * URL-encodes that text; any thrown failure yields null.
 */
package com.talvofen.speedcam.util

import android.content.Context
import android.util.Base64
import unnamed.CryptoUtils
import java.net.URLEncoder

object SecureUtils {
    fun createSecureString(context: Context, string4Encrypt: String, wrapByUrlEncoder: Boolean = false): String? {
        return try {
            // If encryption returns null, encoding is skipped and the function returns null.
            CryptoUtils.encryptHttpHeaderValue(context, string4Encrypt)?.let {
                val base64 = Base64.encodeToString(it, Base64.NO_WRAP)
                return if (wrapByUrlEncoder) {
                    // Escapes the '+', '/' and '=' characters that Base64 output can contain.
                    val urlEncoder = URLEncoder.encode(base64, "UTF-8")
                    urlEncoder
                } else {
                    base64
                }
            }
        } catch (th: Throwable) {
            th.printStackTrace()
            null
        }
    }
}
