/*
 * Holds build switches and constants for this flavor, and forwards ad and menu actions from the
 * landing screen. The banner methods delegate to AdsUtils. isNeedOfferToBuyPaid reads a tip-shown
 * flag. onLandingOptionsItemSelected maps each landing menu item id to a call on LandingActivity,
 * or to PartnersUtils for the terms dialog.
 */
package com.talvofen.speedcam.util;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.SubscrActivity;
import com.talvofen.speedcam.ads.AdsUtils;
import com.talvofen.speedcam.ads.NativeAdMeta;
import com.talvofen.speedcam.partners.fenronor.PartnersUtils;

public class FlavorUtils {
    private static final String TAG = FlavorUtils.class.getSimpleName();

    public static final boolean PARTNERSHIP_ALLOWED = true;

    public static final String M2_CATALYST_API_KEY = "YOUR_M2_CATALYST_API_KEY";

    // Should we render all ads
    public static final boolean ADS_PERMIT_ALLOWED = true;

    /**
     * A content provider authority must match the one declared for the provider, because Android
     * resolves providers by this exact string.
     */
    public static final String PROVIDER_AUTHORITY = "com.talvofen.speedcam.free.contentprovider";
    public static final String STOP_DWNL_SERVICE_ACTION = "com.talvofen.speedcam.free.downloadservice.action.STOP";

    public static void tryToInitBannerAds(Activity aActivity, @NonNull NativeAdMeta aNativeAdMeta) {
        AdsUtils.initBannerAds(aActivity, aNativeAdMeta);
    }

    public static void tryToHideBannerAds(Activity aActivity) {
        AdsUtils.hideBannerAds(aActivity);
    }

    /**
     * Returns true until the OFFER_TO_BUY_PAID_VERSION tip is recorded as shown. SharedPreferences
     * here is the app's own class from this package, not android.content.SharedPreferences, since
     * nothing imports the latter.
     */
    public static boolean isNeedOfferToBuyPaid(Context aContext) {
        // check will we gonna to show this tip
        return !SharedPreferences.isTipAlreadyShowed(aContext, SharedPreferences.TipType.OFFER_TO_BUY_PAID_VERSION);
    }

    /**
     * The menu must contain action_terms_of_use, because the result of findItem is used directly.
     */
    public static void handleTermOfUseMenuItemVisibility(Menu aMenu, boolean isVisibile) {
        aMenu.findItem(R.id.action_terms_of_use).setVisible(isVisibile);
    }

    /**
     * Ids not listed here do nothing. Both tutorial ids share one case. The ad inspector case
     * returns instead of breaking, which has the same effect because nothing follows the switch.
     */
    public static void onLandingOptionsItemSelected(MenuItem item, LandingActivity aLandingActivity) {
        switch (item.getItemId()) {
            case R.id.action_tutorial:
            case R.id.action_tutorial2:
                aLandingActivity.startShowCase(true);
                break;
            case R.id.action_ad_inspector:
                aLandingActivity.openAdInspector();
                return;
            case R.id.action_video_tutorial:
                aLandingActivity.startVideoTutorial();
                break;
            case R.id.action_update_db:
                aLandingActivity.tryToGoToUpdateActivity();
                break;
            case R.id.action_tts_update:
                aLandingActivity.promptToUpdateTTSData();
                break;
            case R.id.action_setting:
                aLandingActivity.showSettings();
                break;
            case R.id.action_login:
                aLandingActivity.login();
                break;
            case R.id.action_about:
                aLandingActivity.showAbout();
                break;
            case R.id.action_history:
                aLandingActivity.tryToGoToHistoryActivity();
                break;
            case R.id.action_promo:
                aLandingActivity.activatePromo();
                break;
            case R.id.action_process_waiting_poi:
                aLandingActivity.openWaitingPoiActivity();
                break;
            case R.id.action_navigation:
                aLandingActivity.onGoogleNavigation();
                break;
            case R.id.action_terms_of_use:
                // show terms of use dialog
                PartnersUtils.showTermsOfUseDialog(aLandingActivity);
                break;
            case R.id.action_remove_ads:
                // Both subscription entries open the same screen and differ only in the TargetMode
                // passed, NORMAL here and TRY_TO_RESTORE for the restore item.
                aLandingActivity.toToSubscriptions(SubscrActivity.TargetMode.NORMAL);
                break;
            case R.id.action_restore_inapps:
                aLandingActivity.toToSubscriptions(SubscrActivity.TargetMode.TRY_TO_RESTORE);
                break;
        }
    }
}
