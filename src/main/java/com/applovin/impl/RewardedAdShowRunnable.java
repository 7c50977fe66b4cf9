package com.applovin.impl;

import com.ironsource.RewardedAdFallback;

import ads.mediation.AdManager;
import app.browser.videolist.MediaSelectFragment;
import app.browser.videolist.RewardedAdListener;

/**
 * Holder of the program's own code (not an AppLovin class), built as {@code new RewardedAdShowRunnable(n, target,
 * argument)}: run() switches on n.
 * Case 5: MediaSelectFragment, once a rewarded ad is ready; it is shown under R_DownloadHDVideo. An
 * earned reward starts the download; dismissal runs the fallback given as argument
 * (RewardedAdListener).
 */
public final class RewardedAdShowRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public RewardedAdShowRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                MediaSelectFragment fragment = (MediaSelectFragment) this.target;
                AdManager.getInstance().showRewardedAd(fragment.requireActivity(), "R_DownloadHDVideo",
                        new RewardedAdListener(fragment, (RewardedAdFallback) this.argument));
                return;
        }
    }
}
