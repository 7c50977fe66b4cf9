/*
 * Reports a paid event for a native ad shown by AdmobNativeAdPresenter. The context comes from the
 * container the ad was placed in. The ad unit id comes from the current config, not from the ad.
 * The request id is the one showNative copied from the presenter.
 */
package adapter.admob;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

import adtype.AdType;

public final class NativePaidListener implements OnPaidEventListener {
    public final AdmobNativeAdPresenter provider;
    public final ViewGroup container;
    public final NativeAd nativeAd;
    public final String scene;
    /**
     * Receives the presenter's requestId from showNative and is reported as the request id.
     */
    public final String placement;

    /** 绑定 provider 与当前展示的原生广告。 */
    public NativePaidListener(AdmobNativeAdPresenter provider, ViewGroup container, NativeAd nativeAd, String scene, String placement) {
        this.provider = provider;
        this.container = container;
        this.nativeAd = nativeAd;
        this.scene = scene;
        this.placement = placement;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        Context context = container.getContext();
        // The config is read when the payment arrives and must be non-null then. If nativeAdUnitId
        // has changed since the ad loaded, the new value is reported.
        String adUnitId = provider.adsManager.config.nativeAdUnitId;
        ResponseInfo responseInfo = nativeAd.getResponseInfo();
        AdValueReporter.reportPaidEvent(context, AdType.Native, adUnitId, responseInfo, adValue, scene, placement);
    }
}
