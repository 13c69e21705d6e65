/*
 * Routes AdMob full-screen ad lifecycle callbacks to one of three owners, chosen by the kind
 * number fixed at construction. For rewarded ads it logs each event. When a rewarded ad closes, it
 * posts the shared static ActivityUtils.lastEarnedAmount on the default EventBus, then clears that
 * amount and ActivityUtils.rewardedAd. For the landing screen, dismissal opens the screen whose
 * number is pending on the host activity. For the trip statistics screen it logs showing,
 * dismissal and failure, drops the used interstitial, and resumes the screen through
 * continueAfterAd once the ad is dismissed or fails to show.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.greenrobot.eventbus.EventBus;

import com.talvofen.speedcam.HistoryActivity;
import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.UpdatesActivity;
import com.talvofen.speedcam.trip.TripStatActivity;

/**
 * kind fixes the owner's type: 0 RewardsAdHolder, 2 InterstitialAdCallback hosted by a
 * LandingActivity, 3 TripStatActivity. Kind 1, for the AppOpenManager twin in unnamed (not built;
 * the one in ads/admob keeps its own callback), is in AdFullScreenCallback.java.moved.
 */
public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final int kind;
    /**
     * Cast on each callback to the type that kind selects, so an owner of any other type ends in a
     * ClassCastException.
     */
    public final Object owner;

    public AdFullScreenCallback(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Only kind 0 reacts to clicks, by logging an analytics event; every other kind ignores them.
     */
    @Override
    public void onAdClicked() {
        switch (this.kind) {
            case 0:
                Log.d("AdsUtils", "RewardedAd ->  Ad was clicked.");
                AnalyticsLogger.logEvent(((RewardsAdHolder) this.owner).context, "ads_category", "ADMOB_REWARDS_ADS_CLICKED");
                return;
        }
    }

    /**
     * Kinds 0 and 2 have their own cases; kind 3 and any other value fall to default, which treats
     * the owner as a TripStatActivity.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                Log.d("AdsUtils", "RewardedAd ->  Ad dismissed fullscreen content. lastEarnedAmount: " + ActivityUtils.lastEarnedAmount);
                // An amount of 0, the value it is reset to below, posts nothing.
                if (ActivityUtils.lastEarnedAmount > 0) {
                    EventBus eventHub = EventBus.getDefault();
                    RewardEvent rewardEvent = new RewardEvent(ActivityUtils.lastEarnedAmount);
                    // Kept as sticky so late subscribers still receive the reward
                    eventHub.postSticky(rewardEvent);
                }
                // Cleared only after the event has been built with the amount, and cleared whether
                // or not anything was posted, so the next rewarded showing starts from 0.
                ActivityUtils.rewardedAd = null;
                ActivityUtils.lastEarnedAmount = 0;
                AnalyticsLogger.logEvent(((RewardsAdHolder) this.owner).context, "ads_category", "ADMOB_REWARDS_ADS_DISMISSED");
                return;
            case 2:
                // The landing screen is reached through the host field of the
                // InterstitialAdCallback, not held directly.
                InterstitialAdCallback interstitialAdCallback = (InterstitialAdCallback) this.owner;
                // A finishing host starts no new activity.
                if (!((LandingActivity) interstitialAdCallback.host).isFinishing()) {
                    LandingActivity landingActivity = (LandingActivity) interstitialAdCallback.host;
                    if (landingActivity.pendingDestination != 0) {
                        Log.d("KKK", "onAdDismissedFullScreenContent");
                        // Destination 1 opens HistoryActivity and 2 opens UpdatesActivity; any other
                        // starts nothing.
                        int g10 = landingActivity.pendingDestination - 1;
                        if (g10 == 0) {
                            Log.d("KKK", "onAdDismissedFullScreenContent go to HistoryActivity");
                            landingActivity.startActivity(new Intent(landingActivity, HistoryActivity.class));
                            return;
                        } else if (g10 == 1) {
                            Log.d("KKK", "onAdDismissedFullScreenContent go to UpdateActivity");
                            landingActivity.startActivity(new Intent(landingActivity, UpdatesActivity.class));
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            // Logs the dismissal and hands control back to the trip screen, which carries on
            // through continueAfterAd.
            default:
                Log.d("TripStatScreen", "Trip InterstitialAd -> onAdDismissedFullScreenContent");
                TripStatActivity tripStatActivity = (TripStatActivity) this.owner;
                AnalyticsLogger.logEvent(tripStatActivity.getApplicationContext(), "ads_category", "ADMOB_OPEN_APP_AD2_DISMISSED");
                tripStatActivity.continueAfterAd();
                return;
        }
    }

    /**
     * Kind 2 falls to default here, so a landing-screen ad that fails to show opens no pending
     * destination.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.kind) {
            case 0:
                Log.e("AdsUtils", "RewardedAd ->  Ad failed to show fullscreen content.");
                ActivityUtils.rewardedAd = null;
                ActivityUtils.lastEarnedAmount = 0;
                AnalyticsLogger.logEvent(((RewardsAdHolder) this.owner).context, "ads_category", "ADMOB_REWARDS_ADS_FAILED_TO_SHOW");
                return;
            case 3:
                Log.d("TripStatScreen", "Trip InterstitialAd -> onAdFailedToShowFullScreenContent");
                TripStatActivity tripStatActivity = (TripStatActivity) this.owner;
                AnalyticsLogger.logEvent(tripStatActivity.getApplicationContext(), "ads_category", "ADMOB_OPEN_APP_AD2_FAILED_TO_SHOW");
                // Cleared before continueAfterAd runs, so that call already finds no interstitial
                // on the activity.
                tripStatActivity.interstitialAd = null;
                tripStatActivity.continueAfterAd();
                return;
            default:
                return;
        }
    }

    /**
     * Only kinds 0 and 3 record a showing; kind 2 ignores it.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                AnalyticsLogger.logEvent(((RewardsAdHolder) this.owner).context, "ads_category", "ADMOB_REWARDS_ADS_SHOWED");
                return;
            case 3:
                Log.d("TripStatScreen", "Trip InterstitialAd -> onAdShowedFullScreenContent");
                TripStatActivity tripStatActivity = (TripStatActivity) this.owner;
                AnalyticsLogger.logEvent(tripStatActivity.getApplicationContext(), "ads_category", "ADMOB_OPEN_APP_AD2_SHOWED");
                // The shown ad is used up; the trip screen continues when the ad is dismissed.
                tripStatActivity.interstitialAd = null;
                return;
            default:
                return;
        }
    }
}
