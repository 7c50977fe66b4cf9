/*
 * Runs one of five actions, chosen by kind; the first four pass a cast target and argument to
 * static helpers, and the last shows a notification.
 */
package com.applovin.impl.mediation.ads;

import android.content.Context;

import com.inmobi.media.S0;
import com.inmobi.media.Yd;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.wf_2;

import io.bidmachine.c1_2;

import app.download.notification.DownloadNotifications;

import one.browser.video.downloader.web.navigation.R;

public final class p_2 implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object target;
    public final Object argument;

    public p_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The argument must be a boxed Long, or the cast fails.
            case 0 -> MaxFullscreenAdImpl.n((MaxFullscreenAdImpl) target, (Long) argument);
            case 1 -> wf_2.b((wf_2) target, (TestSuiteActivity) argument);
            case 2 -> c1_2.c((c1_2) target, (Context) argument);
            case 3 -> S0.a((S0) target, (Yd) argument);
            // The default case reads target as a Context and argument as the notification text,
            // and passes a fixed tag string, two drawables and the constant 1007.
            default -> DownloadNotifications.showNotification((Context) target, "from_how_long_not_downloaded_notification", (String) argument, R.drawable.ic_how_long_not_downloaded_video_notification, R.drawable.ic_notification, 1007);
        }
    }
}
