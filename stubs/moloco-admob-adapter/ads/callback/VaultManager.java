// Stand-in for Google's Moloco mediation adapter for AdMob (com.google.ads.mediation:moloco), which
// needs the Moloco SDK that no reachable registry serves: its native ad under the name that the
// program's holders (ads.callback.ClickHandler, MolocoNativeAdCallback) give it, with only the
// loaded ad, the load callback and the bid response that they read. Nothing creates it, so no ad
// is ever held or loaded, and the load steps do nothing.
package ads.callback;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.NativeAd;

public final class VaultManager implements AdLoad.Listener {
    public NativeAd nativeAd;
    public MediationAdLoadCallback loadCallback;
    public String bidResponse;

    @Override
    public void onAdLoadSuccess(MolocoAd molocoAd) {
    }

    @Override
    public void onAdLoadFailed(MolocoAdError molocoAdError) {
    }
}
