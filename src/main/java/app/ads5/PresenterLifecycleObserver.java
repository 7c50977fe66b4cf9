/*
 * Relays the owner's lifecycle to the presenter's current banner: it resumes on ON_RESUME, pauses
 * on ON_PAUSE and destroys on ON_DESTROY, and does nothing for other events. The banner is read
 * from the presenter at each event, so a banner assigned after registration is still reached, and
 * a null banner is skipped.
 */
package app.ads5;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle2.Logger2;

public final class PresenterLifecycleObserver implements LifecycleEventObserver {

    public final AdPresenter presenter;

    public PresenterLifecycleObserver(AdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        AdPresenter presenter = this.presenter;
        Logger2 log = AdPresenter.LOG;
        switch (event) {
            case ON_RESUME: {
                log.debug("LifecycleOwner is resumed: AdPresenter.resume()");
                com.velvotra.core.AdsManager.BannerPresenter ad = presenter.ad;
                if (ad != null) {
                    ad.resume();
                }
                break;
            }
            case ON_PAUSE: {
                log.debug("LifecycleOwner is paused: AdPresenter.pause()");
                com.velvotra.core.AdsManager.BannerPresenter ad = presenter.ad;
                if (ad != null) {
                    ad.pause();
                }
                break;
            }
            case ON_DESTROY: {
                log.debug("LifecycleOwner is destroyed: NativeAdHelper start destroyAd");
                log.debug("destroyAd");
                com.velvotra.core.AdsManager.BannerPresenter ad = presenter.ad;
                if (ad != null) {
                    ad.destroy();
                    // Clearing the reference means later events, or a repeated ON_DESTROY, find
                    // null and leave the destroyed banner alone.
                    presenter.ad = null;
                }
                break;
            }
            default:
                break;
        }
    }

}
