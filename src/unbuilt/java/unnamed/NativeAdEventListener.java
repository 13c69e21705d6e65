/*
 * Callback interface for a mediated native ad. Each method gets the adapter that raised the event,
 * with separate methods for loading, load failure and user-facing events such as clicks,
 * impressions, opening and closing.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.internal.ads.zzbnn;

public interface NativeAdEventListener {
  void onAdLoaded(MediationNativeAdapter adapter, NativeAdData nativeAdData);
  void onAdFailedToLoad(MediationNativeAdapter adapter, AdLoadError error);
  void zzd(MediationNativeAdapter adapter, zzbnn appEventData, String data);
  void onAdClicked(MediationNativeAdapter adapter);
  void onAdImpression(MediationNativeAdapter adapter);
  void onAdOpened(MediationNativeAdapter adapter);
  void onAdClosed(MediationNativeAdapter adapter);
  void zzc(MediationNativeAdapter adapter, zzbnn payload);
}
