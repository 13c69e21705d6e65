/*
 * Creates one shared ConfigLoader on the first getInstance call, under a lock on INSTANCE, and
 * returns that same loader on later calls.
 */
package unnamed;

import android.content.Context;

public final class ConfigLoaderHolder {
  public static final ConfigLoaderHolder INSTANCE = new ConfigLoaderHolder();
  public ConfigLoader cached = null;

  public static ConfigLoader getInstance(Context context) {
    ConfigLoaderHolder instance = INSTANCE;
    ConfigLoader loader;
    synchronized (instance) {
      if (instance.cached == null) {
        // Prefers the application context; contexts passed by later callers are ignored.
        instance.cached = new ConfigLoader(context.getApplicationContext() != null ? context.getApplicationContext() : context, 23);
      }
      loader = instance.cached;
    }
    return loader;
  }
}
