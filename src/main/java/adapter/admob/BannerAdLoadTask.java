/*
 * Prepares and starts one banner load inside a container when run. It attaches the AdView and
 * sizes it as an anchored adaptive banner for the container's current width. It then wires a
 * BannerAdListener and a BannerPaidListener and sends the request, marked collapsible when the
 * load config asks for it. A destroyed handle makes the task skip all of this.
 */
package adapter.admob;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;

import ads.mediation.AdManager.BannerConfig;

public final class BannerAdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdView adView;
    public final ViewGroup container;
    public final String scene;
    public final BannerConfig loadConfig;
    public final AdmobBannerAdProvider adapter;
    public final AdmobBannerAdProvider.BannerAdHandle handle;

    public BannerAdLoadTask(AdmobBannerAdProvider adapter, AdmobBannerAdProvider.BannerAdHandle handle, AdView view, String adUnitId, ViewGroup container, Context context, String scene, BannerConfig loadConfig) {
        this.adapter = adapter;
        this.handle = handle;
        this.adView = view;
        this.adUnitId = adUnitId;
        this.container = container;
        this.context = context;
        this.scene = scene;
        this.loadConfig = loadConfig;
    }

    @Override
    public final void run() {
        // If the handle was destroyed before this task runs, the AdView is never attached or
        // loaded.
        if (this.handle.destroyed) {
            return;
        }
        AdView adView = this.adView;
        adView.setAdUnitId(this.adUnitId);
        ViewGroup container = this.container;
        container.addView(adView);
        // Width is read at run time, so the container needs to be laid out already; pixels are
        // converted to dp, e.g. 1080 px at density 3.0 gives 360 dp.
        int width = container.getWidth();
        float density = container.getResources().getDisplayMetrics().density;
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.context, (int) (width / density));
        AdmobBannerAdProvider.LOG.debug("adContainer.width: " + container.getWidth() + ", adSize: " + adSize);
        adView.setAdSize(adSize);
        AdListener adListener = new BannerAdListener(this.adapter, this.scene, adView, this.loadConfig);
        adView.setAdListener(adListener);
        OnPaidEventListener paidEventListener = new BannerPaidListener(this.adapter, adView, this.scene);
        adView.setOnPaidEventListener(paidEventListener);
        // A null load config means a normal, non-collapsible banner.
        boolean collapsible = this.loadConfig != null && this.loadConfig.isCollapsible();
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdmobUtils.applyExtras(adRequestBuilder);
        if (collapsible) {
            Bundle extras = new Bundle();
            // The collapsible extra with the value bottom is sent as network extras for the AdMob
            // adapter class, which requests a collapsible banner anchored at the bottom.
            extras.putString("collapsible", "bottom");
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adView.loadAd(adRequestBuilder.build());
    }
}
