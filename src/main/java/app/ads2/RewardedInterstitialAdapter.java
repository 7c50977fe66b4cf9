/*
 * Specializes AbstractAdapter for rewarded interstitial ads: the constructor passes the mediation
 * configuration, load callback and AppUtils straight to the base class, and the one override
 * reports the rewarded interstitial experience type.
 */
package app.ads2;

import app.dialog.listener.AppUtils;

import androidx.annotation.NonNull;

import com.facebook.ads.AdExperienceType;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public final class RewardedInterstitialAdapter extends AbstractAdapter
{
  @Override @NonNull
  public AdExperienceType getAdExperienceType() {
    return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL;
  }

  public RewardedInterstitialAdapter(
    @NonNull MediationRewardedAdConfiguration cfg,
    @NonNull MediationAdLoadCallback loadCb,
    @NonNull AppUtils appUtils
  ) { super(cfg, loadCb, appUtils); }
}
