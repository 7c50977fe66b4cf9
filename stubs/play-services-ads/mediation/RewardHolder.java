// Stand-in for a Google Mobile Ads mediation adapter's rewarded ad (com.google.ads.mediation), under
// the name that the program's holder gives it (its real name is lost); the adapters need ad SDKs that
// no reachable registry serves. Only the callback that a reward is told to; no adapter loads an ad,
// so it stays null.
package mediation;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class RewardHolder {
    public MediationRewardedAdCallback callback;
}
