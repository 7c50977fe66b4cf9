/*
 * Forwards each paid-revenue event of one rewarded display to AdRevenueReporter, passing the
 * activity, scene and impression id captured when show ran plus the provider's owner. A new
 * instance is created per show, so the ids stay tied to that single impression.
 */
package ads.provider;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import adtype.AdType;

public final class MaxRewardedRevenueListener implements MaxAdRevenueListener {

    public final MaxRewardedAdProvider provider;
    public final Activity activity;
    public final String scene;
    public final String impressionId;

    public MaxRewardedRevenueListener(MaxRewardedAdProvider provider, Activity activity, String scene, String impressionId) {
        this.provider = provider;
        this.activity = activity;
        this.scene = scene;
        this.impressionId = impressionId;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        AdRevenueReporter.reportRevenue(activity, AdType.Rewarded, ad, scene, impressionId, provider.owner);
    }
}
