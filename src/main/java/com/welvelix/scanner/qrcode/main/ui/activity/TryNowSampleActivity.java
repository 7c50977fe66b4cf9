/*
 * Shows a sample screen and then decides how to open the sample scan result. Three seconds after
 * onCreate, delayTimer starts adWaitTimer, which for five seconds checks about once a second
 * whether the I_AfterScanSample interstitial is ready and AdManager is loaded. On success it posts
 * TryNowRunnable and stops; if the five seconds run out first, startScanSample opens the result,
 * showing the interstitial if it became ready in the meantime. onDestroy cancels both timers so
 * neither fires after the activity is gone.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import adtype.AdType;
import app.analytics.EventTracker;
import app.qrcode.callbacks.TryNowRunnable;
import app.qrcode.callbacks.TryNowSampleLaunchCallback;
import androidx.core.view.WindowCompat;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import ads.mediation.AdManager;
import statusbar.StatusBarHelper;

import com.welvelix.scanner.qrcode.common.ui.activity.AppBaseActivity;

import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

public class TryNowSampleActivity extends AppBaseActivity {

    public CountDownTimer adWaitTimer;// 等待广告播放的计时器
    public CountDownTimer delayTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger2 statusBarLog = StatusBarHelper.LOG;
        Window window = getWindow();
        window.setStatusBarColor(0);
        int sdkInt = Build.VERSION.SDK_INT;
        // Up to API 29 the system bars are handled with window flags; later versions turn off
        // decor fitting so the content draws edge to edge.
        if (sdkInt <= 29) {
            // Clear the translucent status flag and draw the system bar backgrounds
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(-16777216);
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setNavigationBarColor(-1);
        }
        getWindow().getDecorView().getSystemUiVisibility();
        // Layout behind the status bar with light status bar icons (and light navigation bar from API 26)
        int uiFlags = sdkInt >= 26 ? 9488 : 9472;
        window.getDecorView().setSystemUiVisibility(uiFlags);
        setContentView(R.layout.activity_try_now_sample);

        adWaitTimer = new SampleTask(5000, 1000) {
            // Keeps onFinish from opening the result once the ad path has been taken.
            boolean adShown = false;

            @Override
            public final void onTick(long millisUntilFinished) {
                // The first check runs as soon as the timer starts and then about every 1000 ms,
                // giving about five checks in the 5000 ms window.
                if (AdManager.getInstance().isAdReady(AdType.Interstitial, "I_AfterScanSample") && AdManager.getInstance().isLoaded()) {
                    MainThreadHandler.post(new TryNowRunnable(this));
                    // cancel() stops further ticks and the normal onFinish call, and adShown
                    // guards onFinish as well.
                    adWaitTimer.cancel();
                    adShown = true;
                }
            }

            @Override
            public final void onFinish() {
                if (!adShown) {
                    startScanSample(TryNowSampleActivity.this);
                }
            }
        };
        // With both values at 3000, this timer ticks once at start with nothing to do and finishes
        // after three seconds.
        long dlayTime = 3000;
        long interval = 3000;
        // 创建计时器
        delayTimer = new CountDownTimer(dlayTime, interval) {
            @Override
            public final void onTick(long millisUntilFinished) {

            }

            @Override
            public final void onFinish() {
                // After the delay, the ad wait timer starts polling.
                MainThreadHandler.post(() -> adWaitTimer.start());
            }
        };

        // 开始计时
        delayTimer.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (delayTimer != null) delayTimer.cancel();
        if (adWaitTimer != null) adWaitTimer.cancel();
    }

    /**
     * Records the start event, builds the result Intent with fixed sample values, finishes this
     * activity, and then either shows the interstitial with the Intent handed to
     * TryNowSampleLaunchCallback or starts the result screen at once.
     */
    public static void startScanSample(TryNowSampleActivity tryNowSampleActivity) {
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        paramsHashMap.put("is_sample", true);

        EventTracker.getInstance().trackEvent("ACT_StartScan", paramsHashMap);

        Intent intent = new Intent(tryNowSampleActivity, ScanResultProductActivity.class);
        intent.putExtra("qr_format", 7);
        intent.putExtra("qr_content_value", "370839592176");
        EventTracker.getInstance().trackEvent("ACT_EnterScanResult", com.ralnevan.insight.e.a.c_2.a("type", "bar", "source", "sample"));

        // Finishing first keeps this sample screen off the back stack under the result or the ad.
        tryNowSampleActivity.finish();

        // Same readiness test as the timer, so an ad that became ready during the wait is still
        // shown here.
        if (AdManager.getInstance().isAdReady(AdType.Interstitial, "I_AfterScanSample") && AdManager.getInstance().isLoaded()) {
            AdManager.getInstance().showInterstitial(tryNowSampleActivity, "I_AfterScanSample", new TryNowSampleLaunchCallback(tryNowSampleActivity, intent));
        } else {
            tryNowSampleActivity.startActivity(intent);
        }
    }

    /** The ad wait timer: a CountDownTimer that knows its activity, read by TryNowRunnable. */
    public abstract class SampleTask extends CountDownTimer {
        public final TryNowSampleActivity activity = TryNowSampleActivity.this;

        public SampleTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
    }
}
