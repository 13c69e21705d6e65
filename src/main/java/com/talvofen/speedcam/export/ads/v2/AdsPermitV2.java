/*
 * Holds one ads permission set: two flags for ad formats and eight per-platform partner flags,
 * paired as iOS and Android for partners 1 to 4. Instances cannot change once built, either from
 * the built-in defaults or from all ten values at once, so one instance can be shared between
 * callers.
 */
package com.talvofen.speedcam.export.ads.v2;

public class AdsPermitV2 {

    public final boolean allowBanner;
    public final boolean allowInterstitial;
    public final boolean partnerIos1;
    public final boolean partnerAndroid1;
    public final boolean partnerIos2;
    public final boolean partnerAndroid2;
    public final boolean partnerIos3;
    public final boolean partnerAndroid3;
    public final boolean partnerIos4;
    public final boolean partnerAndroid4;


    /**
     * Default set used when no server answer is available; every flag is true except
     * partnerAndroid3.
     */
    public AdsPermitV2(){
        allowBanner = true;
        allowInterstitial = true;

        partnerIos1 = true;
        partnerAndroid1 = true;
        partnerIos2 = true;
        partnerAndroid2 = true;
        partnerIos3 = true;
        partnerAndroid3 = false;
        partnerIos4 = true;
        partnerAndroid4 = true;

    }

    /**
     * Arguments follow the field order, so swapping two booleans still compiles and silently
     * changes the meaning.
     */
    public AdsPermitV2(boolean allowBanner,
                       boolean allowInterstitial,
                       boolean partnerIos1,
                       boolean partnerAndroid1,
                       boolean partnerIos2,
                       boolean partnerAndroid2,
                       boolean partnerIos3,
                       boolean partnerAndroid3,
                       boolean partnerIos4,
                       boolean partnerAndroid4){
        this.allowBanner = allowBanner;
        this.allowInterstitial = allowInterstitial;

        this.partnerIos1 = partnerIos1;
        this.partnerAndroid1 = partnerAndroid1;
        this.partnerIos2 = partnerIos2;
        this.partnerAndroid2 = partnerAndroid2;
        this.partnerIos3 = partnerIos3;
        this.partnerAndroid3 = partnerAndroid3;

        this.partnerIos4 = partnerIos4;
        this.partnerAndroid4 = partnerAndroid4;
    }

}
