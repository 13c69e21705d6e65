/*
 * Holds one user's account data, device tokens, time-zone offsets and app settings. Identity is
 * the firebaseId alone, so two profiles with the same id compare equal and hash alike whatever
 * their other fields hold. Many fields are public and several are mutable; hash-based collections
 * stay consistent only because firebaseId is final.
 */
package unnamed;

public class UserProfile {
    public final String fcm;
    public final Boolean canEditPois;
    public final Boolean canDeletePois;
    public NavigationSettings userSettings;
    public Coins coins;
    public final String firebaseId;
    public final String email;
    public final String photoUrl;
    public final String deviceId;
    public final Boolean disabled;
    public final Boolean trusted;
    public Integer rating;
    public long timeZoneOffsetMs;
    public String displayedName;
    public String token;
    public int timeZoneOffsetHours;
    public String appVer;
    private String countryCode;

    public UserProfile(String firebaseId, String displayedName, String email, String photoUrl,
                       String token, String deviceId, String fcm, long timeZoneOffsetMs, int timeZoneOffsetHours,
                       String appVer) {
        this.firebaseId = firebaseId;
        this.displayedName = displayedName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.token = token;
        this.deviceId = deviceId;
        this.fcm = fcm;
        // The permission, settings, disabled and trusted fields start null here, and coins, rating
        // and countryCode are not assigned, so they also start null.
        this.canEditPois = null;
        this.canDeletePois = null;
        this.userSettings = null;
        this.disabled = null;
        this.trusted = null;
        this.timeZoneOffsetMs = timeZoneOffsetMs;
        this.timeZoneOffsetHours = timeZoneOffsetHours;
        this.appVer = appVer;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfile)) {
            return false;
        }
        String ownId = this.firebaseId;
        String otherId = ((UserProfile) obj).firebaseId;
        // A null id matches only another profile whose id is also null.
        if (ownId != null) {
            return ownId.equals(otherId);
        }
        return otherId==null;
    }

    @Override
    public final int hashCode() {
        String ownId = this.firebaseId;
        // Profiles without an id all hash to 0, which agrees with equals treating them as equal.
        return ownId != null ? ownId.hashCode() : 0;
    }
}
