/*
 * Immutable holder of a country code, an app version and a device id.
 */
package com.talvofen.speedcam.export.ads;

public class AdsPermitRequest {
	private static final long serialVersionUID = 1L;

	public final String countryCode;
	public final String appVersion;
	public final String deviceId;

	/**
	 * The no-argument constructor leaves all three fields null, so readers must handle null.
	 */
	public AdsPermitRequest(){
		countryCode = null;
		appVersion = null;
		deviceId = null;
	}

	public AdsPermitRequest(String countryCode, String appVersion, String deviceId){
		this.countryCode = countryCode;
		this.appVersion = appVersion;
		this.deviceId = deviceId;
	}
}
