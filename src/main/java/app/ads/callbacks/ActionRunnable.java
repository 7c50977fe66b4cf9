package app.ads.callbacks;

import com.velvotra.director.activity.BaseAppOpenLandingActivity;

import app.video.PlayerListener;

import app.lifecycle2.Logger2;

import app.ads.AdProvider;

import app.video.CastVideoPlayer;

/**
 * `kind` decides how `first` and `second` are cast. Callers must pass the pair matching the kind.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kind 0 shows the app open ad; any other kind stops remote playback.
        switch (kind) {
            // For kind 0, `first` is the landing activity and `second` is the loaded ad provider.
            case 0: {
                BaseAppOpenLandingActivity activity = (BaseAppOpenLandingActivity) first;
                AdProvider ad = (AdProvider) second;
                Logger2 logger2 = BaseAppOpenLandingActivity.LOG;
                ad.show(activity, activity.getAdScene(), new AppOpenAdCallbacks(activity));
                return;
            }
            default: {
                // For other kinds, `first` is a Boolean and `second` is a stop callback. The Boolean is
                // passed on as is.
                Boolean remote = (Boolean) first;
                PlayerListener.BooleanCallback listener = (PlayerListener.BooleanCallback) second;
                CastVideoPlayer.LOG.info("Stop remote play:" + remote);
                listener.onComplete(remote);
                return;
            }
        }
    }
}
