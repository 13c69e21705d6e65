/*
 * Receives callbacks from a mediation banner adapter: a successful load, a failed load with its
 * error, open, click, close, and named events with a string value.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

public interface BannerAdListener {
   void onAdLoaded(MediationBannerAdapter adapter);

   void onAdFailedToLoad(MediationBannerAdapter adapter, AdError error);

   void onAdOpened(MediationBannerAdapter adapter);

   void onAdClicked(MediationBannerAdapter adapter);

   void onAdClosed(MediationBannerAdapter adapter);

   void onAdEvent(MediationBannerAdapter adapter, String name, String value);
}
