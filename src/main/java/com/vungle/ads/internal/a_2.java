package com.vungle.ads.internal;

import ads2.BaseAppOpenLandingActivity;

import com.welvelix.thvideoplayer.floating.FloatingVideoPlayer;

/**
 * Holder of the program's own code, built as {@code new a_2(target, n)} and posted: it switches
 * on n.
 * Case 21: BaseAppOpenLandingActivity.onResume, 2 s after the landing screen comes back while an
 * app-open ad was shown. If the ad's close callback (AppOpenAdCallback.onAdClosed) never came, the
 * landing screen finishes the way that callback would have.
 * Case 4: app.dispatch2.ClickDispatcher's fast forward in the floating window, 500 ms after the
 * last tap: the player (target is its FloatingVideoPlayer.Host) seeks to the pending position.
 * The tree also posts n = 3, 5, 11, 12, 13, 25 and 26 (VideoInfoTask, ClickDispatcher,
 * DeleteFilesTask, DownloadSelectDialogFragment, DispatchRunnable, FileExplorerFragment,
 * BrowserWeatherCallback, ProductWebViewClient); their cases belong here once those classes
 * compile.
 */
public final class a_2 implements Runnable {
    public final Object a;
    public final int b;

    public a_2(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 4: {
                ((FloatingVideoPlayer.Host) this.a).outer.applyPosition(true);
                return;
            }
            case 21: {
                BaseAppOpenLandingActivity<?> activity = (BaseAppOpenLandingActivity<?>) this.a;
                if (activity.isFinishing() || activity.isOnAdClosedCalled) {
                    return;
                }
                BaseAppOpenLandingActivity.logger.debug("Ad close callback not called 2s after resume, finish landing");
                activity.finishLanding();
                activity.isOnAdClosedCalled = true;
                return;
            }
            default:
                return;
        }
    }
}
