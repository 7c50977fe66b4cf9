// Stand-in for the Moloco Ads SDK (com.moloco.sdk:moloco-sdk), which no reachable registry serves;
// loading an ad from a bid response; nothing here ever loads one.
package com.moloco.sdk.publisher;

public interface AdLoad {
    void load(String bidResponseJson, Listener listener);

    interface Listener {
        void onAdLoadSuccess(MolocoAd molocoAd);

        void onAdLoadFailed(MolocoAdError molocoAdError);
    }
}
