/*
 * Forwards paid-revenue events for one rewarded impression to AdRevenueReporter, tagged with the
 * activity, scene and impression id fixed when the ad was shown.
 */
package ads2;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import adtype.AdType;
import ads.provider.AdRevenueReporter;
import com.velvotra.core.AdsManager;

public final class RewardedRevenueListener implements MaxAdRevenueListener {
    @NonNull
    public final Activity activity;
    @NonNull
    public final String scene;
    @NonNull
    public final String impressionId;

    public RewardedRevenueListener(@NonNull Activity activity, @NonNull String scene, @NonNull String impressionId) {
        this.activity = activity;
        this.scene = scene;
        this.impressionId = impressionId;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // The listeners registered on AdsManager are passed through to the reporter on every call.
        AdRevenueReporter.reportRevenue(activity, AdType.Rewarded, ad, scene, impressionId, AdsManager.getInstance().listeners);
    }
}
