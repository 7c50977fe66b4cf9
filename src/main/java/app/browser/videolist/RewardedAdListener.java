package app.browser.videolist;

import ads.mediation.AdManager;
import com.ironsource.hk_2;

/**
 * Dismissal always runs the fallback, even after an earned reward has already started the
 * download.
 */
public final class RewardedAdListener implements AdManager.RewardedAdCallback {
    public final MediaSelectFragment fragment;
    public final hk_2 fallback;

    public RewardedAdListener(MediaSelectFragment fragment, hk_2 fallbackRunnable) {
        this.fragment = fragment;
        this.fallback = fallbackRunnable;
    }

    @Override
    public final void onAdDismissed() {
        this.fallback.run();
    }

    @Override
    public final void onUserEarnedReward() {
        fragment.startDownload();
    }
}
