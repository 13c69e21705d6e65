package unnamed;

import com.talvofen.speedcam.service.SyncUserManager;

/**
 * The user syncs that the profile screen starts: 1 sends the device's settings with the profile,
 * 2 sends the profile alone (a new name or country).
 */
public final class SyncTypes {

    public static String syncTypeName(int mode) {
        return mode(mode).name();
    }

    public static SyncUserManager.Mode mode(int mode) {
        return mode == 1 ? SyncUserManager.Mode.SYNC_USER_SETTINGS : SyncUserManager.Mode.UPDATE_USER;
    }

    /**
     * Which progress a sync shows: 0 the settings card's, 1 the country block's.
     */
    public static int syncTargetKind(int mode) {
        return mode == 1 ? 0 : 1;
    }
}
