package ads2;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;
import ads.mediation.AdManager;
import ads.mediation.PresenterRegistry;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Listener for the load phase of the native provider.
 */
final class NativeAdLoadListener extends MaxNativeAdListener {
    final MaxNativeAdProvider presenter;

    NativeAdLoadListener(MaxNativeAdProvider presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onNativeAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
        MaxNativeAdProvider.logger.info("==> onNativeAdLoadFailed, code: " + error.getCode() + ", msg: " + error.getMessage());

        // Execute Retry
        presenter.mAd = null;
        // Zeroing loadStartTime lets the retried doLoadAd pass its in-flight guard.
        presenter.loadStartTime = 0;
        presenter.retryState.scheduleRetry(new CallbackAdapter(this));
    }

    @Override
    public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, @NonNull MaxAd ad) {
        MaxNativeAdProvider.logger.info("==> onNativeAdLoaded, revenue: " + ad.getRevenue());
        // Retry state resets only on success, so a run of failures keeps counting up.
        presenter.mAd = ad;
        presenter.retryState.reset();
        presenter.loadedTime = SystemClock.elapsedRealtime();
        presenter.loadStartTime = 0;

        final ArrayList<AdListener2> adListeners = AdListenerRegistry.instance.listeners;
        if (!adListeners.isEmpty()) {
            for (AdListener2 listener : adListeners) {
                listener.onAdLoaded();
            }
        }

        if (presenter.trace != null) {
            presenter.trace.stop();
        }

        // Hand the loaded ad to a presenter waiting for one, then load the next ad.
        final Stack<AdManager.AdPresenter> presenters = PresenterRegistry.getInstance().presenters;
        final AdManager.AdPresenter pendingPresenter;
        // The stack is last in, first out, so the most recently registered waiting presenter gets
        // the ad.
        if (presenters.isEmpty()) {
            pendingPresenter = null;
        } else {
            pendingPresenter = presenters.peek();
        }
        // A presenter of any other type stays registered without an ad, and the ad stays with the
        // provider. On a handover, the provider gives up both ad and loader so it neither reuses
        // nor destroys them, then loads a replacement.
        if (pendingPresenter instanceof MaxNativeAdPresenter) {
            presenters.pop();
            ((MaxNativeAdPresenter) pendingPresenter).attach(ad, presenter.mNativeAdLoader, null);
            presenter.mAd = null;
            presenter.mNativeAdLoader = null;
            presenter.doLoadAd();
        }
    }
}
