/*
 * Gives a native ad presenter its ad when run. If the presenter is not destroyed, a ready ad from
 * the manager's native loader is consumed straight into it. Otherwise the presenter is pushed onto
 * the shared NativeAdPresenterStack to wait.
 */
package ads.mediation;

import app.lifecycle2.Logger2;

public final class NativeAdConsumeTask implements Runnable {

    public final AdManager adManager;
    public final AdManager.NativeAdPresenter ad;

    public NativeAdConsumeTask(final AdManager adManager, final AdManager.NativeAdPresenter presenter) {
        this.adManager = adManager;
        ad = presenter;
    }

    @Override
    public final void run() {
        Logger2 logger = AdManager.log;
        // A destroyed presenter is neither filled nor queued.
        if (ad.destroyed) {
            return;
        }
        AdManager am = adManager;
        if (am.nativeAdLoader.isAdReady()) {
            logger.debug("Native ad is ready, consume ad directly");
            am.nativeAdLoader.consumeAd(ad);
        } else {
            logger.debug("Native ad is not ready, push presenter");
            NativeAdPresenterStack.getInstance().presenters.push(ad);
        }
    }
}
