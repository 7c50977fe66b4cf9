/*
 * Performs one of several actions on its target, chosen by kind; the target's type must match the
 * kind or the cast throws ClassCastException. BounceReducer uses kind 0 to finish one throttled
 * run.
 */
package app.lifecycle2;

import android.os.SystemClock;

import com.jalnolin.activities.LegacyMainActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.inmobi.media.M1;

import one.browser.video.downloader.web.navigation.R;

/**
 * 执行runnable代码块
 */
public final class BounceRunnable implements Runnable {

    /**
     * 操作 kind
     */
    public final int kind;
    /**
     * 目标对象
     */
    public final Object target;

    public BounceRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }



    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                BounceReducer reducer = (BounceReducer) this.target;
                // The consumer runs first; the timestamp and the flag are written only after it
                // returns.
                reducer.consumer.accept(null);
                // Both fields are volatile, and lastRunTime is written before pending is cleared,
                // so a run call that sees pending false also sees the new time.
                reducer.lastRunTime = SystemClock.elapsedRealtime();
                reducer.pending = false;
                return;
            }
            case 1:
                // Kind 1 passes the target to M1.e.
                M1.e((M1) this.target);
                return;
            case 2:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            default: {
                // Every other kind treats the target as a LegacyMainActivity.
                LegacyMainActivity activity = (LegacyMainActivity) this.target;
                com.applovin.impl.mediation.ads.h_2.a(activity, R.string.failed_cloud_api_key, activity, 0);
                return;
            }
        }
    }
}
