/*
 * Routes three unrelated callbacks through one holder whose single target field is cast to a
 * different type in each method: a video play manager for stop results, a string for the lazy
 * value, and an exit dialog for native-ad loading. An instance must therefore be used only through
 * the method that matches the object it was built with, or the cast throws ClassCastException.
 */
package io.bidmachine;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import io.bidmachine.utils.lazy.LazyValue;

import ads.mediation.AdManager;
import dravovex.NativeAdLayouts;
import app.scan.ui.AdLoadErrorListener;
import app.scan.ui.ExitConfirmDialog;
import app.lifecycle2.Logger2;
import app.video.BaseVideoPlayManagerImpl;
import app.player.PlayState;
import app.video.PlayerListener;

public final class AdLifecycleCallback implements LazyValue, AdManager.NativeAdLoaderCallback, PlayerListener.BooleanCallback {
    public final Object target;

    public AdLifecycleCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete(boolean success) {
        BaseVideoPlayManagerImpl manager = (BaseVideoPlayManagerImpl) this.target;
        Logger2 logger = BaseVideoPlayManagerImpl.LOG;
        // Once the manager is destroyed, a late stop result is ignored and the play state is left
        // untouched.
        if (manager.isDestroyed) {
            return;
        }
        if (success) {
            logger.debug("Stop successfully");
            manager.setVideoPlayState(PlayState.Unknown, true, false);
            return;
        }
        // A failed stop is only logged and the current play state is kept.
        logger.debug("Stop failed");
    }

    @Override
    public Object get() {
        return DataParser.parse((String) this.target);
    }

    @Override
    public void onNativeAdLoaded() {
        ExitConfirmDialog exitDialog = (ExitConfirmDialog) this.target;
        // The fade-in runs only while the container is still hidden, so a second load does not
        // replay the animation.
        if (exitDialog.adContainer.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(exitDialog.getActivity(),
                    one.browser.video.downloader.web.navigation.R.anim.fade_in);
            exitDialog.adContainer.startAnimation(animation);
            exitDialog.adContainer.setVisibility(View.VISIBLE);
        }
        AdManager.NativeAdPresenter presenter = exitDialog.adHandle;
        // With no presenter handle the container is still revealed but no ad is shown in it.
        if (presenter == null) {
            return;
        }
        presenter.showAd(exitDialog.adContainer, NativeAdLayouts.getInstance().getLayout(), "N_AppExit",
                new AdLoadErrorListener(exitDialog));
    }
}
