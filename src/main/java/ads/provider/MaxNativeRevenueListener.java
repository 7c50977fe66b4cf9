package ads.provider;

import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import adtype.AdType;

/**
 * Forwards the revenue of one native ad display to AdRevenueReporter, with the container's context
 * and the scene and impression id of that display, as MaxRewardedRevenueListener does for
 * rewarded ads.
 */
public final class MaxNativeRevenueListener implements MaxAdRevenueListener {
    public final MaxNativeAdPresenter presenter;
    public final ViewGroup container;
    public final String scene;
    public final String impressionId;

    public MaxNativeRevenueListener(MaxNativeAdPresenter presenter, ViewGroup container, String scene, String impressionId) {
        this.presenter = presenter;
        this.container = container;
        this.scene = scene;
        this.impressionId = impressionId;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        AdRevenueReporter.reportRevenue(container.getContext(), AdType.Native, ad, scene, impressionId, presenter.owner);
    }
}
