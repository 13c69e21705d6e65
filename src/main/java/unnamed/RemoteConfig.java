package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's remote flags (paywall, ad formats, partner SDKs, usage restriction), read from
 * Firebase Remote Config: the last activated values, else the defaults that SCApplication sets
 * from res/xml/remote_config_defaults.xml.
 */
public final class RemoteConfig {

    private static RemoteConfig instance;

    private final FirebaseRemoteConfig config;

    private RemoteConfig(FirebaseRemoteConfig config) {
        this.config = config;
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig(FirebaseRemoteConfig.getInstance());
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return config.getBoolean(key);
    }

    public String getString(String key) {
        return config.getString(key);
    }
}
