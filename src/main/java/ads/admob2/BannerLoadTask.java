/*
 * Runs from the banner container's queue. Unless the handle was destroyed first, it attaches the
 * AdView to the container, sizes it as an anchored adaptive banner for the container's width,
 * wires the event and paid-event listeners, and starts the load.
 */
package ads.admob2;

import android.os.Bundle;
import android.view.ViewGroup;

import com.velvotra.core.AdsManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.crypto2.TransportEventWriter;

public final class BannerLoadTask implements Runnable {
    private final AdView adView;
    private final String adUnitId;
    private final ViewGroup container;
    private final String scene;
    private final BannerAdProvider provider;
    private final AdsManager.BannerListener listener;
    private final BannerAdProvider.BannerAdHandle handle;

    BannerLoadTask(final BannerAdProvider provider, final BannerAdProvider.BannerAdHandle handle, final AdView adView, final String adUnitId, final ViewGroup container, final String scene, final AdsManager.BannerListener listener) {
        this.provider = provider;
        this.handle = handle;
        this.adView = adView;
        this.adUnitId = adUnitId;
        this.container = container;
        this.scene = scene;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (handle.destroyed) {
            return;
        }
        // Set ad unit id
        adView.setAdUnitId(adUnitId);

        container.addView(adView);

        // Get ad size
        float density = container.getResources().getDisplayMetrics().density;
        // getWidth is in pixels while the size API takes density-independent pixels. A 1080 px
        // container at density 2.625 gives 411.43, and the int cast keeps 411.
        int adWidth = (int) (container.getWidth() / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(provider.appContext, adWidth);
        BannerAdProvider.LOG.d("adContainer.width: " + container.getWidth() + ", adSize: " + adSize);
        adView.setAdSize(adSize);

        // Set callback
        adView.setAdListener(new BannerAdListener(provider, scene, listener));

        // Set paid event listener
        adView.setOnPaidEventListener(new TransportEventWriter(provider, adView, scene));

        // Request loading
        boolean isCollapsibleAd = listener != null && listener.isAutoRefresh();
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        if (isCollapsibleAd) {
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adView.loadAd(adRequestBuilder.build());
    }
}
