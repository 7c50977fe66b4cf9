/*
 * Native interstitial screen with the same callback handshake as the app-open screen. The Callback
 * is taken from the cache by intent id, the ad is shown only when ready, and onShow, onFailed and
 * onDismiss are reported. The navigation bar is tinted to the ad background. Back presses are
 * ignored until the close button's countdown finishes and sets closeEnabled.
 */
package com.velvotra.director.bench.fullscreennative.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.director.bench.fullscreennative.ui.view.CountDownProgressButton;
import com.welvelix.common.activity.ThinkActivity;

import androidx.activity.OnBackPressedCallback;

import app.lifecycle2.Logger2;
import app.util.ObjectCache;
import app.util.SystemUtils;

import ads.mediation.AdManager;

import androidx.core.view.WindowCompat;

import interstitial.ActivityHolder;
import interstitial.InterstitialAdListener;

import one.browser.video.downloader.web.navigation.R;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.ColorUtils;

public class NativeInterstitialActivity extends ThinkActivity {
    public static final Logger2 logger = new Logger2("NativeInterstitialActivity");

    public AdManager.NativeAdPresenter nativeAd;
    public String callbackId;
    public ViewGroup adContainer;
    public Callback callback;
    public String sceneId;
    public CountDownProgressButton closeButton;

    /**
     * Starts false; ButtonCountDownTimer.onFinish sets it true through the ActivityHolder given to
     * closeButton, and the back-press handler reads it.
     */
    public boolean closeEnabled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_native_interstitial);

        // 导航栏颜色与广告背景一致
        Window window = getWindow();
        int color = ContextCompat.getColor(this, R.color.ad_bg);
        Logger2 utilsLogger = SystemUtils.log;
        // Luminance above 0.5 counts as a light background, which needs dark navigation icons:
        // white (1.0) gives true, black (0.0) gives false.
        boolean lightBackground = ColorUtils.calculateLuminance(color) > 0.5;
        View decorView = window.getDecorView();
        // WindowCompat picks the insets controller for the API level; all get the same flag.
        WindowCompat.getInsetsController(window, decorView).setAppearanceLightNavigationBars(lightBackground);
        window.setNavigationBarColor(color);
        // The divider color setter exists only from API 28, so older versions keep their default
        // divider.
        if (Build.VERSION.SDK_INT >= 28) {
            window.setNavigationBarDividerColor(color);
        }

        adContainer = findViewById(R.id.v_ad_area).findViewById(R.id.ll_ad_container);
        closeButton = findViewById(R.id.btn_close);

        closeButton.setCallback(new ActivityHolder(this));

        sceneId = getIntent().getStringExtra("scene_id");
        callbackId = getIntent().getStringExtra("data_repo_callback_id");

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // Until the countdown ends, this enabled callback takes each back press and does
                // nothing, so the screen stays open.
                if (closeEnabled) {
                    finish();
                }
            }
        });

        callback = (Callback) ObjectCache.getInstance().take(callbackId);
        if (callback == null) {
            finish();
            return;
        }

        if (!AdManager.getInstance().isNativeAdReady()) {
            logger.warn("Native ad is not ready, finish directly");
            // nativeAd stays null on this path, so onDestroy does not follow onFailed with
            // onDismiss.
            finish();

            callback.onFailed();
            return;
        }

        nativeAd = AdManager.getInstance()
                .showNativeAd(new InterstitialAdListener(this));
        callback.onShow();
    }

    @Override
    public final void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;

            // Safe to call because nativeAd is assigned only after the callback was found.
            callback.onDismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        ObjectCache objectCache = ObjectCache.getInstance();
        // Returns the callback to the cache under the same id, so a recreated screen reading the
        // same intent extra in onCreate can find it.
        objectCache.put(callback, callbackId);
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public final View getContentRootView() {
        return findViewById(R.id.root_view);
    }

    @Override
    public final int getContentRootFlags() {
        return 15;
    }

    public interface Callback {
        void onShow();

        void onFailed();

        void onDismiss();
    }
}
