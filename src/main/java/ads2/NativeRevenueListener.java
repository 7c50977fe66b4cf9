/*
 * Passes each paid-revenue event of a rendered native ad to AdRevenueReporter, with the scene and
 * impression id captured in renderAd and the listeners held by AdsManager.
 */
package ads2;

import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import adtype.AdType;
import ads.provider.AdRevenueReporter;
import com.velvotra.core.AdsManager;

final class NativeRevenueListener implements MaxAdRevenueListener {
    /**
     * Keeps the container only to obtain a Context when revenue is reported.
     */
    private final ViewGroup container;
    private final String scene;
    private final String impressionId;

    NativeRevenueListener(ViewGroup container, String scene, String impressionId) {
        this.container = container;
        this.scene = scene;
        this.impressionId = impressionId;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // The context is read from the container at payment time.
        AdRevenueReporter.reportRevenue(container.getContext(), AdType.Native, ad, scene, impressionId, AdsManager.getInstance().listeners);
    }
}
