/*
 * Ties a NativeAdHelper's ad to its activity lifecycle. On ON_DESTROY it destroys the helper's
 * current presenter and clears the field; every other event is ignored.
 */
package ads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import ads.mediation.AdManager;

public final class NativeAdLifecycleObserver implements LifecycleEventObserver {
    public final NativeAdHelper helper;

    public NativeAdLifecycleObserver(NativeAdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_DESTROY == event) {
            NativeAdHelper.LOG.info("LifecycleOwner is destroyed: NativeAdHelper start destroyAd");

            NativeAdHelper.LOG.info("destroyAd");
            AdManager.NativeAdPresenter adPresenter = this.helper.adPresenter;
            // Clearing the field after destroy turns a repeated destroy into a no-op.
            // NativeAdLoadListener also stops showing, because it returns early on a null
            // presenter.
            if (adPresenter != null) {
                adPresenter.destroy();
                this.helper.adPresenter = null;
            }
        }
    }
}
