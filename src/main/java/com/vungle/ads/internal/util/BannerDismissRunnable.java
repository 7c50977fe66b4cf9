package com.vungle.ads.internal.util;

import android.app.Activity;
import android.view.View;

import app.download.notification.NotificationViewHelper;

/**
 * Holder of the program's own code, built as new BannerDismissRunnable(kind, target, arg):
 * kind 2 (com.applovin.impl.mediation.ads.i_2, 4 seconds after the download-complete banner shows)
 * dismisses the banner arg from the activity target, as a swipe up does.
 */
public final class BannerDismissRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public BannerDismissRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                NotificationViewHelper.dismissNotification((Activity) target, (View) arg);
        }
    }
}
