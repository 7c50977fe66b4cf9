/*
 * Builds a loader for an interstitial, rewarded or banner request and wires it to a listener that
 * wraps both the given handler and the loader. It then hands the load to TaskRunner instead of
 * running it inline. Every loader receives the adRequestConfig value current at call time. For
 * interstitial and rewarded requests, the loader is recorded under the request's ad unit id only
 * after its load callback reports success.
 */
package scar;

import tasks.TaskRunner;

import app.anim.AnimationStarter;

import adrequest.AdLoadCallback;
import adrequest.AdRequestInfo;

import ads.admob.AdRequestFactory;

import adloaders.BannerAdListener;
import adloaders.BannerAdLoader2;
import adloaders.InterstitialAdListener;
import adloaders.InterstitialAdLoader2;
import adloaders.RewardedAdListener;
import adloaders.RewardedAdLoader2;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class ScarAdAdapter extends i_2 {

    public AdRequestFactory adRequestConfig;

    public ScarAdAdapter(c_2 factory) {
        super(factory);
    }

    @Override
    public final void a(Context context,
                        AdRequestInfo requestInfo,
                        ScarInterstitialAdHandler adHandler) {
        InterstitialAdLoader2 loader = new InterstitialAdLoader2(context, requestInfo, this.adRequestConfig, this.d);
        InterstitialAdListener listener = new InterstitialAdListener(adHandler, loader);
        // The listener is attached before the load is queued, so loader and listener reference
        // each other from the first callback on.
        loader.listener = listener;
        TaskRunner.execute(new Runnable() {
            @Override
            public final void run() {
                loader.load(new AdLoadCallback() {
                    @Override
                    public final void onAdLoaded() {
                        // This runs only on a successful load; a loader whose load fails is never
                        // recorded.
                        ScarAdAdapter.this.b.put(requestInfo.adUnitId, loader);
                    }
                });
            }
        });
    }

    @Override
    public final void b(Context context,
                        AdRequestInfo requestInfo,
                        ScarRewardedAdHandler adHandler) {
        RewardedAdLoader2 loader = new RewardedAdLoader2(context, requestInfo, this.adRequestConfig, this.d);
        RewardedAdListener listener = new RewardedAdListener(adHandler, loader);
        loader.listener = listener;
        TaskRunner.execute(new Runnable() {
            @Override
            public final void run() {
                loader.load(new AdLoadCallback() {
                    @Override
                    public final void onAdLoaded() {
                        // Same success-only recording as the interstitial path, keyed by ad unit
                        // id.
                        ScarAdAdapter.this.b.put(requestInfo.adUnitId, loader);
                    }
                });
            }
        });
    }

    @Override
    public final void c(Context context,
                        RelativeLayout rlContainer,
                        AdRequestInfo requestInfo,
                        int requestedWidth,
                        int requestedHeight,
                        ScarBannerAdHandler adHandler) {
        BannerAdLoader2 loader = new BannerAdLoader2(context, requestInfo, this.adRequestConfig, this.d);
        // Container, requested size and a new AdView are set before the task is queued. The AdView
        // is created on the calling thread.
        loader.container = rlContainer;
        loader.width = requestedWidth;
        loader.height = requestedHeight;
        AdView adView = new AdView(context);
        loader.adView = adView;
        BannerAdListener listener = new BannerAdListener(adHandler, loader);
        loader.listener = listener;
        // The banner path has no load-success callback here, so nothing is recorded under the ad
        // unit id.
        TaskRunner.execute(new AnimationStarter(loader, 1));
    }
}
