package com.ironsource;

import adtype.AdType;
import ads.mediation.AdManager;
import app.browser.videolist.MediaSelectFragment;
import app.browser.videolist.RetryAdLoadFailDialog;
import app.remoteconfig.AppSettings;

/**
 * Holder of the program's own code (not an ironSource class), built as {@code new RewardedAdFallback(target, n)}:
 * run() switches on n.
 * Case 2: MediaSelectFragment's fallback when no rewarded ad came (the 4 s wait ran out) or the
 * rewarded ad was dismissed. With the remote switch ShowInterstitialIfNoRewardedAdEnabled on (the
 * default) and an interstitial ready, the download goes on through the interstitial; otherwise,
 * while the sheet is showing, the ad-load-fail dialog offers a retry.
 */
public final class RewardedAdFallback implements Runnable {
    public final Object target;
    public final int kind;

    public RewardedAdFallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                MediaSelectFragment fragment = (MediaSelectFragment) this.target;
                if (AppSettings.getInstance().getBoolean("app", "ShowInterstitialIfNoRewardedAdEnabled", true)
                        && AdManager.getInstance().isAdReady(AdType.Interstitial, "I_Download")) {
                    fragment.showInterstitialThenDownload();
                } else if (fragment.getActivity() != null && fragment.isResumed()) {
                    new RetryAdLoadFailDialog().show(fragment.getChildFragmentManager(), "AdLoadFailDialogFragment");
                }
                return;
        }
    }
}
