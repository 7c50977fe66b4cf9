package com.applovin.impl.adview;

import com.sollevik.feature.browser.ui.activity.LandingActivity;

import app.callback2.LandingCountDownTimer;

/**
 * Holder of the program's own code, built as {@code new p_2(target, n)} and posted to the main
 * thread: it switches on n.
 * Case 6: LandingCountDownTimer.onFinish, the wait for the interstitial ad on the landing screen
 * ran out (10 s), so the landing screen goes on to the main screen unless it is already finishing.
 * The tree also posts n = 1 (WebBrowserTabFragment.showRetry), 2 (DelayedActionTimer.onTick),
 * 3 (ScanResultListener2, Wi-Fi disabled) and 5 (news CategoryResponseCallback); their cases
 * belong here once those classes compile.
 */
public final class p_2 implements Runnable {
    public final Object a;
    public final int b;

    public p_2(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 6: {
                LandingActivity activity = ((LandingCountDownTimer) this.a).activity;
                if (activity.isFinishing()) {
                    return;
                }
                LandingActivity.LOG.debug("Wait interstitial ad timeout, start main activity");
                activity.startMainActivity();
                return;
            }
            default:
                return;
        }
    }
}
