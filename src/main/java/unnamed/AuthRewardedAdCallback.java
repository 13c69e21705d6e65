package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.talvofen.speedcam.AuthActivity;
import com.talvofen.speedcam.R;

/**
 * Shows the rewarded ad that the profile screen's coins card asked for; the coins it earns come
 * back through the event bus as a RewardEvent.
 */
public final class AuthRewardedAdCallback extends RewardedAdLoadCallback {
    public final AuthActivity activity;

    public AuthRewardedAdCallback(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        Log.d("AdsUtils", "RewardedAd -> onAdLoaded");
        ActivityUtils.rewardedAd = ad;
        ActivityUtils.lastEarnedAmount = 0;
        ad.setFullScreenContentCallback(new AdFullScreenCallback(new RewardsAdHolder(activity.getApplicationContext()), 0));
        ad.show(activity, new PartnerClickListener(activity, 0));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("AdsUtils", "RewardedAd -> onAdFailedToLoad " + error.getMessage());
        ActivityUtils.rewardedAd = null;
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.rewarded_ad_not_available, Toast.LENGTH_LONG).show();
    }
}
