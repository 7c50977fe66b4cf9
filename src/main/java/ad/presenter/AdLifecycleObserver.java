/*
 * Forwards lifecycle events from the host to the ad handle held by an AdPresenter. On destroy it
 * destroys the handle and clears the presenter's reference; on resume and pause it resumes or
 * pauses the handle. Any other event is ignored. Each branch reads presenter.ad when the event
 * arrives, so events before an ad is assigned or after it is destroyed do nothing.
 */
package ad.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import ads.mediation.AdManager;

/**
 * 广告生命周期
 *
 */
public final class AdLifecycleObserver implements LifecycleEventObserver {
    public final AdPresenter presenter;

    public AdLifecycleObserver(AdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            // Setting presenter.ad to null after destroy means later resume or pause events, and a
            // repeated destroy, find null and leave the handle alone.
            case ON_DESTROY: {
                AdPresenter.LOG.info("LifecycleOwner is destroyed: NativeAdHelper start destroyAd");
                AdPresenter.LOG.info("destroyAd");
                AdManager.AdHandle ad = presenter.ad;
                if (ad != null) {
                    ad.destroy();
                    presenter.ad = null;
                }
                break;
            }
            case ON_RESUME: {
                AdPresenter.LOG.info("LifecycleOwner is resumed: AdPresenter.resume()");
                AdManager.AdHandle ad = presenter.ad;
                if (ad != null) {
                    ad.resume();
                }
                break;
            }
            case ON_PAUSE: {
                AdPresenter.LOG.info("LifecycleOwner is paused: AdPresenter.pause()");
                AdManager.AdHandle ad = presenter.ad;
                if (ad != null) {
                    ad.pause();
                }
                break;
            }
        }
    }
}
