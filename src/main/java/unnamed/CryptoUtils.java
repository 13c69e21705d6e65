/*
 * Encrypts a given string with DES for use as a header value. The DES key text comes from a token
 * in default shared preferences, which is first AES-GCM decrypted with a key from CryptoKeys. When
 * no token is stored, a remote fetch is requested and the current call returns null. Security
 * errors in either decryption or encryption are caught and also give null.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.GCMParameterSpec;

public class CryptoUtils {

  private static final String TAG = "CryptoUtils";

  /**
   * Process-wide cache of the stored token; once non-null it is never read from preferences again.
   */
  private static String sEncToken;
  /**
   * 60 * 1000 = 60000 ms, one minute between remote token requests.
   */
  private static Long FREQUENCY_TOKEN_API_CALL_TIME_MS = 60 * 1000L;

  /**
   * Perform obfuscate user params with DES algorithm.
   */
  public static byte[] encryptHttpHeaderValue(Context context, String stringToEwncry) {

    if (sEncToken == null) {
      sEncToken = PreferenceManager.getDefaultSharedPreferences(context).getString("key_encoded_token", null);
      if (sEncToken == null) {
        Log.d(TAG, "encryptHttpHeaderValue attempt to get remote token because encToken is NULL");
        requestRemoteSecureToken(context);
      }
    }

    // After a fetch request the cache is still null here, so the call that asked for the fetch
    // returns null.
    if (TextUtils.isEmpty(sEncToken)) {
      return null;
    }

    String encodedToken = sEncToken;
    SecretKey secretKey = CryptoKeys.getSecretKey();
    String salt;
    if (secretKey != null && encodedToken != null) {
      try {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The IV is the first 12 bytes of the stored token (TokenWorker puts it there).
        byte[] stored = Base64.decode(encodedToken, Base64.URL_SAFE);
        GCMParameterSpec spec = new GCMParameterSpec(128, stored, 0, 12);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
        // Ciphertext and 128-bit tag follow the 12-byte IV: a 40-byte decoded token gives 28 input
        // bytes and 12 plaintext bytes.
        byte[] decrypted = cipher.doFinal(stored, 12, stored.length - 12);
        salt = new String(decrypted);
      } catch (GeneralSecurityException e) {
        Log.e("SecurityKey", "decrypt error ", e);
        salt = null;
      }
    } else {
      salt = null;
    }

    try {
      Log.d(TAG, "encryptString salt present: " + !TextUtils.isEmpty(salt));

      if (!TextUtils.isEmpty(salt)) {
        // DESKeySpec uses only the first 8 bytes and throws for fewer; that is caught below and
        // yields null.
        DESKeySpec keySpec = new DESKeySpec(salt.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(keySpec);

        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] ret = cipher.doFinal(stringToEwncry.getBytes("UTF-8"));
        return ret;
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }

    return null;
  }

  public static void requestRemoteSecureToken(Context context) {
    Log.d(TAG, "requestRemoteSecureToken");

    // do not request token too often
    long now = System.currentTimeMillis();
    long lastSubmitted = PreferenceManager.getDefaultSharedPreferences(context).getLong("key_last_time_token_api", 0L);
    // A missing timestamp reads as 0, so the first request always passes this check.
    if (now - lastSubmitted < FREQUENCY_TOKEN_API_CALL_TIME_MS) {
      Log.d(TAG, "requestRemoteSecureToken Exit. Because FREQUENCY_TOKEN_API_CALL_TIME_MS is not reached.");
      return;
    }

    try {
      CryptoKeys.fetchRemoteToken(context);
    } catch (Exception e) {
      Log.e(TAG, "requestRemoteSecureToken error", e);
    }
  }
}
