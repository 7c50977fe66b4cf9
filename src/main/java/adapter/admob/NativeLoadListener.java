/*
 * Handles a native ad arriving for a NativeAdLoader. It first parks the ad and its request on the
 * loader, resets retries, stamps lastLoadTime, notifies registry listeners and stops the load
 * trace. If an AdmobNativeAdPresenter is on top of the shared PresenterStack, it is popped and
 * given the ad. The loader's slots are then emptied and the loader starts its next load, so each
 * waiting presenter uses up one load.
 */
package adapter.admob;

import android.os.SystemClock;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.perf.metrics.Trace;

import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;
import ads.mediation.AdManager;
import ads.mediation.PresenterStack;

import java.util.List;
import java.util.Stack;

public final class NativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdLoader presenter;
    public final NativeAdLoadRequest listener;

    /** 绑定加载 presenter 和监听器以便成功加载后回调。 */
    public NativeLoadListener(NativeAdLoader presenter, NativeAdLoadRequest listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader.LOG.info("==> onAdLoaded, adSourceName: " + AdUtils.getAdSourceName(nativeAd.getResponseInfo()));
        presenter.nativeAd = nativeAd;
        presenter.loadRequest = listener;
        presenter.retryPolicy.reset();
        presenter.lastLoadTime = SystemClock.elapsedRealtime();
        // Setting lastRequestTime to 0 marks this request as finished.
        presenter.lastRequestTime = 0L;
        List<AdListener2> listeners = (List) AdListenerRegistry.instance.listeners;
        if (!listeners.isEmpty()) {
            for (AdListener2 listener : listeners) {
                AdListener2 o = listener;
                o.onAdLoaded();
            }
        }
        Trace trace = presenter.loadTrace;
        if (trace != null) {
            trace.stop();
        }
        Stack<AdManager.NativeAdPresenter> stack = PresenterStack.getInstance().presenters;
        // Only the top presenter is taken. A presenter of another type stays registered, and the
        // ad stays on the loader.
        AdManager.NativeAdPresenter popPresenter = stack.isEmpty() ? null : stack.peek();
        if (popPresenter instanceof AdmobNativeAdPresenter) {
            stack.pop();
            AdmobNativeAdPresenter admobNativeAdPresenter = (AdmobNativeAdPresenter) popPresenter;
            admobNativeAdPresenter.bindAd(nativeAd, null, presenter.loadRequest);
            // Both slots are cleared before the next load, so the ad handed to the presenter is
            // not also held by the loader.
            presenter.nativeAd = null;
            presenter.loadRequest = null;
            presenter.doLoadAd();
        }
    }
}
