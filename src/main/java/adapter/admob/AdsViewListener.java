/*
 * Routes three unrelated callbacks through one class that holds a single target. A retry reloads a
 * native ad through the target's provider. A title-bar click puts the home presenter into the
 * loading state. A native-ad-loaded event shows the ad on an ads card. Each method casts target
 * without checking, so the wrong target for a role throws ClassCastException when that callback
 * fires.
 */
package adapter.admob;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.applovin.impl.sdk.x1_2;
import com.belrovio.common.taskresult.view.AdsCardView;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.welvelix.common.ui.view.TitleBar;

import ads.mediation.AdManager;
import ads.mediation.AdRetryHelper;

import app.lifecycle2.Logger2;
import app.view.HomePresenter;

import model.AdsCard;

/**
 * target's type depends on the role in use: an ads.admob2.NativeAdListener for onRetry, a
 * WebBrowserManageTabActivity for onClick, and an AdsCardView for onNativeAdLoaded.
 */
public final class AdsViewListener implements AdRetryHelper.RetryCallback, AdManager.NativeAdLoaderCallback, TitleBar.ButtonClickListener {

    public final Object target;

    public AdsViewListener(Object target) {
        this.target = target;
    }

    @Override
    public void onRetry() {
        ((ads.admob2.NativeAdListener) target).provider.doLoadAd();
    }

    @Override
    public void onClick(View view) {
        final PresentableBaseActivity activity = (WebBrowserManageTabActivity) target;
        Logger2 log = WebBrowserManageTabActivity.LOG;
        ((HomePresenter) activity.presenterDelegate.getPresenter()).setLoading(true);
    }

    @Override
    public void onNativeAdLoaded() {
        final AdsCardView adsCardView = (AdsCardView) target;

        // Nothing is shown when the card has no context or its Activity is finishing.
        if (adsCardView.context == null) {
            return;
        }
        if (adsCardView.context instanceof Activity && ((Activity) adsCardView.context).isFinishing()) {
            return;
        }
        AdsCard data = adsCardView.getData();
        if (data == null) {
            // Missing card data is thrown as an error rather than skipped quietly like the cases
            // above.
            throw new IllegalStateException("Data is not set.");
        }
        final long elapsedRealtime = SystemClock.elapsedRealtime();

        // elapsedRealtime counts milliseconds since boot, so the delay only applies in the first
        // second after boot. At 400 the task is posted with a 600 ms delay; otherwise the ad is
        // shown at once.
        if (elapsedRealtime > 1000) {
            adsCardView.showAd(data.adPresenterKey);
        } else {
            adsCardView.postDelayed(new x1_2(5, adsCardView, data), 1000 - elapsedRealtime);
        }
    }
}
