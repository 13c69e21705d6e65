/*
 * Builds a table from each InventoryType constant's ordinal to a case number from 1 to 4, so a
 * switch over InventoryType can branch on these numbers; ordinals given no entry stay 0.
 */
package unnamed;

import com.talvofen.speedcam.coins.model.InventoryType;

public abstract class InventoryTypeMap {

    public static final int[] $SwitchMap$com$talvofen$speedcam$coins$model$InventoryType;

    static {
        int[] is = new int[InventoryType.values().length];
        // Each assignment has its own try, so a constant missing at run time throws
        // NoSuchFieldError, which is ignored and leaves that slot 0 while the rest still fill.
        try {
            is[InventoryType.INCREASE_MY_RATING_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[InventoryType.DISABLE_ADS_24.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[InventoryType.DISABLE_ADS_WEEK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[InventoryType.ENABLE_VOICE_NOTIFICATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talvofen$speedcam$coins$model$InventoryType = is;
    }

}
