/*
 * Full-screen native ad screen that takes a caller's Callback from the cache by the id in the
 * intent. It shows the ad only if the ad manager reports one ready, and reports onShow, onFailed
 * or onDismiss back. The top bar starts in a loading state. The callback goes back into the cache
 * when state is saved, so it outlives recreation.
 */
package com.velvotra.director.bench.fullscreennative.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.director.bench.fullscreennative.ui.view.NativeAppOpenTopBar;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.permissionguide.activity.BackPressCallback;

import app.download.ui.WebBrowserMenuCallback;
import app.legacy.ui.TopBarRunnable;
import app.lifecycle2.Logger2;
import app.util.ObjectCache;

import ads.mediation.AdManager;

import io.bidmachine.media3.exoplayer.MenuActionHandler;

import app.mvp2.Presenter;

import one.browser.video.downloader.web.navigation.R;

public class NativeAppOpenActivity extends ThemedBaseActivity<Presenter> {
    public static final Logger2 logger = new Logger2("NativeAppOpenActivity");

    public AdManager.NativeAdPresenter nativeAd;
    public String callbackId;
    public ViewGroup adContainer;
    public Callback callback;
    public String sceneId;
    public NativeAppOpenTopBar topBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the screen opens with no transition animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_native_app_open);

        adContainer = findViewById(R.id.v_ad_area).findViewById(R.id.ll_ad_container);
        topBar = findViewById(R.id.top_bar);

        topBar.setCallback(new WebBrowserMenuCallback(this));

        sceneId = getIntent().getStringExtra("scene_id");
        callbackId = getIntent().getStringExtra("data_repo_callback_id");

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true));

        // With no callback under this id there is no one to report to, so the activity closes
        // without any event.
        callback = (Callback) ObjectCache.getInstance().take(callbackId);
        if (callback == null) {
            finish();
            return;
        }

        // nativeAd stays null on this path, so onDestroy will not follow onFailed with an
        // onDismiss.
        if (!AdManager.getInstance().isNativeAdReady()) {
            logger.warn("Native ad is not ready, finish directly");
            finish();

            callback.onFailed();
            return;
        }

        nativeAd = AdManager.getInstance()
                .loadNativeAd(new MenuActionHandler(this));
        // Puts the bar back into its loading state, hiding continue and clearing ready, before the
        // posted runnable runs 5 ms later.
        topBar.continueView.setVisibility(View.INVISIBLE);
        topBar.progressBar.setVisibility(View.VISIBLE);
        topBar.ready = false;
        topBar.postDelayed(new TopBarRunnable(topBar, 1), 5L);
        callback.onShow();
    }

    @Override
    public final void onDestroy() {
        // nativeAd is set only after the callback lookup succeeded, so callback is non-null here
        // and onDismiss fires only for a screen that actually got an ad.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;

            callback.onDismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        ObjectCache objectCache = ObjectCache.getInstance();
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
