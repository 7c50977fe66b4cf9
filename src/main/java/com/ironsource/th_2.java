package com.ironsource;

import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

/**
 * A delayed step of a screen, posted as new th_2(screen, kind). Kind 2 drops the product
 * screen's loading dialog once its time is up; kind 4 takes the start screen on to the main
 * screen once the app-open wait is over.
 */
public final class th_2 implements Runnable {
    public final Object target;
    public final int kind;

    public th_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((ScanResultProductActivity) target).showProgress();
                return;
            case 4:
                ((LandingActivity) target).startMainActivity();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
