/*
 * Carries two flags saying whether banner and interstitial ads may be shown; the no-argument
 * constructor permits both.
 */
package com.talvofen.speedcam.export.ads;

public class AdsPermit {
	public final boolean allowBanner;
	public final boolean allowInterstitial;

	public AdsPermit(){
		allowBanner = true;
		allowInterstitial = true;
	}
	public AdsPermit(boolean allowBanner, boolean allowInterstitial){
		this.allowBanner = allowBanner;
		this.allowInterstitial = allowInterstitial;
	}
}
