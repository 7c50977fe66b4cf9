/*
 * Logs the rewarded ad outcome, including whether a reward was earned, to the debug logger.
 */
package com.velvotra.director;

import com.velvotra.core.AdsManager;

public final class RewardedAdListenerImpl implements AdsManager.RewardedAdListener {

    @Override
    public final void onRewardedResult(boolean rewarded) {
        AdsDebugActivity.LOG.debug("onAdClosed, rewarded: " + rewarded);
    }
}
