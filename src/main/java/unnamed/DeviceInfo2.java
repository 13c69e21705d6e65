/*
 * Holds three string fields fixed at null in every instance.
 */
package unnamed;

public class DeviceInfo2 {
  private static final long serialVersionUID = 1L;
  public final String appVersion = null;
  public final String countryCode = null;
  public final String deviceId = null;
}
