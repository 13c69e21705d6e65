/*
 * Stores a persistent opt-out flag in the private "RateThisApp" shared-preferences file, where
 * later reads of the same key can find it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Date;

public abstract class RateThisAppUtil {
    public static final int UNSET;
    public static final String PREF_KEY_OPT_OUT = "rta_opt_out";

    private static final String PREF_NAME = "RateThisApp";

    static {
        UNSET = 0;
        new Date();
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * this call does not wait for the write.
     */
    public static void optOut(Activity ctx) {
        ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(PREF_KEY_OPT_OUT, true).apply();
    }
}
