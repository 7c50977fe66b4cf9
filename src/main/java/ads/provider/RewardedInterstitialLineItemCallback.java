/*
 * Walks an ordered array of line item ids held in a shared LineItemState, loading one rewarded
 * interstitial at a time. Each failure advances the index and loads the next id with a fresh
 * callback on the same state. The first success, or running out of ids, resets the index to 0 and
 * reports to the state's callback, so the next round starts from the first id.
 */
package ads.provider;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public final class RewardedInterstitialLineItemCallback extends RewardedInterstitialAdLoadCallback {

    public final AdmobRewardedInterstitialAdProvider.LineItemState lineItemState;

    public RewardedInterstitialLineItemCallback(AdmobRewardedInterstitialAdProvider.LineItemState lineItemState) {
        this.lineItemState = lineItemState;
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        AdmobRewardedInterstitialAdProvider.logger.debug("==> [LoadRewardedInterstitialAdCallback], onRewardedInterstitialAdLoaded");
        // The reset makes the next load begin at the first line item again.
        lineItemState.index = 0;
        lineItemState.callback.onAdLoaded(rewardedInterstitialAd);
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError adError) {
        AdmobRewardedInterstitialAdProvider.logger.error("==> [LoadRewardedInterstitialAdCallback], onRewardedInterstitialAdFailedToLoad, errCode: "
                + adError.getCode() + ", msg: " + adError.getMessage(), null);
        // Example with 3 ids: failures at index 0 and 1 load ids 1 and 2. A failure at index 2
        // makes the index 3, which is not below 3, so the last error goes to the callback.
        lineItemState.index++;
        if (lineItemState.index < lineItemState.lineItemIds.length) {
            AdmobRewardedInterstitialAdProvider.logger.debug("Load next line item, index: " + lineItemState.index);

            // Try the next line item with a fresh callback on the same state
            RewardedInterstitialAd.load(lineItemState.context,
                    lineItemState.lineItemIds[lineItemState.index],
                    lineItemState.request,
                    new RewardedInterstitialLineItemCallback(lineItemState));
        } else {
            AdmobRewardedInterstitialAdProvider.logger.warn("All line items tried and failed");
            lineItemState.index = 0;
            lineItemState.callback.onAdFailedToLoad(adError);
        }
    }
}
