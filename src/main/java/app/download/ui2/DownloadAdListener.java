/*
 * Routes a rewarded ad's outcome back to the media selection screen. A failed ad runs the supplied
 * fallback action, and an earned reward starts the download on the fragment.
 */
package app.download.ui2;

import app.browser.videolist.MediaSelectFragment;
import app.dispatch4.ActionRunnable5;

public final class DownloadAdListener implements com.velvotra.core.AdsManager.RewardedAdListener {
    public final MediaSelectFragment fragment;
    public final Runnable action;

    public DownloadAdListener(MediaSelectFragment fragment, ActionRunnable5 dispatcher) {
        this.fragment = fragment;
        this.action = dispatcher;
    }

    @Override
    public final void onRewardedFailed() {
        action.run();
    }

    @Override
    public final void onUserEarnedReward() {
        fragment.startDownload();
    }
}
