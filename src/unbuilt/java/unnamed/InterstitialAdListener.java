/*
 * Callbacks for an interstitial ad's load, open and close events, each naming the
 * MediationInterstitialAdapter that raised it; load failure comes as an int code or an
 * AdLoadError.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public interface InterstitialAdListener
{
  public abstract void onAdClosed(MediationInterstitialAdapter adapter);
  
  public abstract void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode);
  
  public abstract void onAdFailedToLoad(MediationInterstitialAdapter adapter, AdLoadError error);
  
  public abstract void onAdLoaded(MediationInterstitialAdapter adapter);
  
  public abstract void onAdOpened(MediationInterstitialAdapter adapter);
}
