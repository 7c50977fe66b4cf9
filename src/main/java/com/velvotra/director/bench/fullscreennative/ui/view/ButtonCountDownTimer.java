/*
 * Countdown for CountDownProgressButton. Every 100 ms it shows the remaining whole seconds and a
 * percentage of elapsed time. When it ends, it swaps in the close icon and enables closing on the
 * holding activity.
 */
package com.velvotra.director.bench.fullscreennative.ui.view;

import android.os.CountDownTimer;
import android.view.View;

import interstitial.ActivityHolder;

public final class ButtonCountDownTimer extends CountDownTimer {
    public final CountDownProgressButton button;
    public final long totalMillis;

    /**
     * The tick interval is always 100 ms; the third argument becomes totalMillis, the progress
     * denominator, so it must be non-zero.
     */
    public ButtonCountDownTimer(CountDownProgressButton button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, 100L);
        this.button = button;
        this.totalMillis = countDownInterval;
    }

    @Override
    public final void onFinish() {
        // 计时结束
        CountDownProgressButton button = this.button;

        button.countText.setVisibility(View.GONE);
        button.progressBar.setVisibility(View.GONE);
        button.closeIcon.setVisibility(View.VISIBLE);
        button.finished = true;

        CountDownProgressButton.Callback callback = this.button.callback;
        if (callback != null) {
            ((ActivityHolder) callback).activity.closeEnabled = true;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // 更新倒计时文字
        CountDownProgressButton button = this.button;
        // Rounds up to the next second: 4300 ms left shows "5", 900 ms shows "1".
        button.countText.setText(String.valueOf(millisUntilFinished / 1000L + 1L));

        // 更新进度条
        long totalMillis = this.totalMillis;
        // With totalMillis 5000 and 4300 ms left, progress is 100*700/5000 = 14; multiplying first
        // keeps integer precision.
        int progress = (int) (100L * (totalMillis - millisUntilFinished) / totalMillis);
        button.progressBar.setProgress(progress);
    }
}
