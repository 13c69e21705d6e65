package unnamed;

/**
 * Body of the secure-token request: the app version and the device's ads id.
 */
public class TokenRequest {
    public final String appVer;
    public final String deviceId;

    public TokenRequest(String appVer, String deviceId) {
        this.appVer = appVer;
        this.deviceId = deviceId;
    }
}
