/*
 * Passes each paid-revenue event of one shown interstitial to AdRevenueReporter, together with the
 * Activity, scene and impression id captured in showAd and the listeners held by AdsManager.
 * Because showAd creates a new instance for each show, revenue reports carry the same impression
 * id as that show's click and display reports.
 */
package ads2;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import adtype.AdType;
import ads.provider.AdRevenueReporter;
import com.velvotra.core.AdsManager;

final class InterstitialRevenueListener implements MaxAdRevenueListener {
    private final Activity activity;
    private final String scene;
    private final String impressionId;

    InterstitialRevenueListener(Activity activity, String scene, String impressionId) {
        this.activity = activity;
        this.scene = scene;
        this.impressionId = impressionId;
    }

    @Override
    public void onAdRevenuePaid(final MaxAd ad) {
        // AdsManager's listener list is read at payment time, not at construction.
        AdRevenueReporter.reportRevenue(activity, AdType.Interstitial, ad, scene, impressionId, AdsManager.getInstance().listeners);
    }
}
