package com.talvofen.speedcam.export;

/**
 * Registers a device: its ads id, the kind of that id, the app's build date and the device's
 * UTC offset in whole hours.
 */
public class DeviceInfo {
    public final String deviceId;
    public final String deviceIdType;
    public final long buildDate;
    public final int gmtOffset;

    public DeviceInfo(String deviceId, String deviceIdType, long buildDate, int gmtOffset) {
        this.deviceId = deviceId;
        this.deviceIdType = deviceIdType;
        this.buildDate = buildDate;
        this.gmtOffset = gmtOffset;
    }
}
