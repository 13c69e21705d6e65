package unnamed;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.talvofen.speedcam.worker.TokenWorker;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES key that keeps the server's secure token encrypted on the device (TokenWorker stores
 * it, CryptoUtils reads it), and the request for a new token. The key lives in the platform
 * keystore; where the device has none, in the app's private preferences.
 */
public final class CryptoKeys {

    private static final String TAG = "SecurityKey";
    private static final String ALIAS = "speedcam_token_key";
    private static final String KEY_SOFTWARE = "key_token_key";
    private static final String KEY_UPDATE_REQUIRED = "key_token_update_required";

    private static SecretKey secretKey;

    private CryptoKeys() {
    }

    /**
     * Loads the key, creating it on first use. A token the messaging service marked stale, or
     * force, asks for a new one.
     */
    public static synchronized void initialize(Context context, boolean force) {
        if (secretKey == null) {
            secretKey = loadKeystoreKey();
            if (secretKey == null) {
                secretKey = loadSoftwareKey(context);
            }
        }
        if (force || PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_UPDATE_REQUIRED, false)) {
            fetchRemoteToken(context);
        }
    }

    public static synchronized SecretKey getSecretKey() {
        return secretKey;
    }

    public static void setTokenUpdateRequired(Context context, boolean required) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_UPDATE_REQUIRED, required).apply();
    }

    /** Runs TokenWorker once; a request already waiting is kept. */
    public static void fetchRemoteToken(Context context) {
        Log.d(TAG, "fetchRemoteToken");
        WorkManager.getInstance(context).enqueueUniqueWork("TokenWorker", ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(TokenWorker.class));
        setTokenUpdateRequired(context, false);
    }

    private static SecretKey loadKeystoreKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (!keyStore.containsAlias(ALIAS)) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                generator.init(new KeyGenParameterSpec.Builder(ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
                return generator.generateKey();
            }
            return (SecretKey) keyStore.getKey(ALIAS, null);
        } catch (Exception e) {
            Log.w(TAG, "no platform keystore on " + Build.MODEL + ": " + e);
            return null;
        }
    }

    private static SecretKey loadSoftwareKey(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("security_keys", Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_SOFTWARE, null);
        try {
            if (stored == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                SecretKey key = generator.generateKey();
                prefs.edit().putString(KEY_SOFTWARE, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
                return key;
            }
            return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        } catch (Exception e) {
            Log.e(TAG, "key error", e);
            return null;
        }
    }
}
