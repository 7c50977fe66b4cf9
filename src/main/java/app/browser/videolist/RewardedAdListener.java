/*
 * Passes rewarded-ad events to the media sheet: earning the reward starts the fragment's download,
 * and dismissing the ad always runs the fallback, whether or not a reward was earned first.
 */
package app.browser.videolist;

import ads.mediation.AdManager;
import com.ironsource.RewardedAdFallback;

public final class RewardedAdListener implements AdManager.RewardedAdCallback {
    public final MediaSelectFragment fragment;
    public final RewardedAdFallback fallback;

    public RewardedAdListener(MediaSelectFragment fragment, RewardedAdFallback fallbackRunnable) {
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
