/*
 * Rewarded ad listener that only logs, on close, whether the reward was earned.
 */
package com.velvotra.director.activity;

import ads.mediation.AdManager;

public final class RewardedAdLogListener implements AdManager.RewardedListener {
    @Override
    public final void onAdClosed(boolean rewarded) {
        AdsDebugActivity.LOG.info("onAdClosed, rewarded: " + rewarded);
    }
}
