/*
 * Builds a table that turns InventoryType ordinals into case numbers 1 to 3 for the three listed
 * constants; every other ordinal keeps 0.
 */
package unnamed;

import com.talvofen.speedcam.coins.model.InventoryType;

public abstract class InventoryTypeOrdinals {
    public static final int[] $SwitchMap$com$talvofen$speedcam$coins$model$InventoryType;

    static {
        int[] ordinals = new int[InventoryType.values().length];
        try {
            // If a constant cannot be resolved at run time, its NoSuchFieldError is swallowed and
            // its slot stays 0.
            ordinals[InventoryType.DISABLE_ADS_24.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[InventoryType.DISABLE_ADS_WEEK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[InventoryType.ENABLE_VOICE_NOTIFICATION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$talvofen$speedcam$coins$model$InventoryType = ordinals;
    }
}
