/*
 * Decides on entry whether the junk scan is needed, gets storage access if it is, and then hands a
 * scan task to ScanJunkActivity while showing ads. onCreate first compares the last clean times
 * with a remote cooldown. If both cleans are recent and always-optimize is off, it jumps to
 * CleanJunkActivity. Otherwise it either calls onScanFinished(true) because access is already
 * held, or it starts a permission request. The presenter delivers the task through showSession,
 * and showAdThenScan shows an interstitial before moving on. The adDismissed flag, shared between
 * the ad callback and onResume, lets either path start the scan screen.
 */
package com.belrovio.mireria.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.applovin.impl.mediation.ads.c_2;
import com.applovin.impl.mediation.ads.h_2;
import com.applovin.impl.nb_2;
import com.belrovio.common.ui.activity.BaseScanActivity;
import com.belrovio.common.ui.view.ScanAnimationView;
import com.belrovio.mireria.ui.presenter.PrepareScanJunkPresenter;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.analytics.EventTracker;
import app.bootstrap2.AvailabilityChecker;
import app.listeners3.PrepareScanClickListener;
import app.lifecycle2.Logger2;
import permission.PermissionHelper;
import app.remoteconfig.AppSettings;
import app.scan.ScanJunkTask;
import app.util.ObjectCache;
import ads.mediation.AdManager;
import adtype.AdType;
import ui.views.ContextSessionView;
import ui.views.SessionView;
import app.presenter.BindPresenter;
import androidx.core.content.ContextCompat;
import ads.interstitial.InterstitialAdHelper;
import callbacks.ScanPermissionCallback;
import one.browser.video.downloader.web.navigation.R;

@BindPresenter(PrepareScanJunkPresenter.class)
public class PrepareScanJunkActivity extends BaseScanActivity<SessionView> implements ContextSessionView {
    public static final Logger2 LOG4 = new Logger2("PrepareScanJunkActivity");

    public ScanAnimationView scanAnimationView;
    public RelativeLayout bannerAdContainer;
    public RelativeLayout bannerAdPlaceholder;
    public AdManager.BannerAd bannerAd;
    /**
     * Runs on the main looper. onDestroy clears every pending callback and message on it.
     */
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    /**
     * Set as soon as the interstitial shows. onResume reads it so that returning to this screen
     * after the ad still moves on to the scan.
     */
    public boolean adDismissed = false;

    @Override
    @Nullable
    public final String getAdPlacementId() {
        // This screen supplies no ad placement id through this method.
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_scan_junk);

        TitleBar.Configure titleMode = this.configureTitleBar();
        titleMode.setTitle(R.string.title_remove_cache);
        titleMode.setBackButton(R.drawable.th_ic_vector_arrow_back, new PrepareScanClickListener(this, 0));
        titleMode.apply();
        scanAnimationView = findViewById(R.id.preparing_scan_view);
        scanAnimationView.topImage.setImageResource(R.drawable.img_vector_junk_scan_01);
        scanAnimationView.bottomImage.setImageResource(R.drawable.img_vector_junk_scan_02);
        bannerAdContainer = findViewById(R.id.v_banner_ad_container);
        bannerAdPlaceholder = findViewById(R.id.v_banner_ad_placeholder);
        AdManager ads = AdManager.getInstance();
        // INVISIBLE keeps the banner container's layout space, while the placeholder is removed
        // entirely with GONE.
        if (!ads.isAdEnabled(AdType.Banner, "B_JunkScanning")) {
            bannerAdContainer.setVisibility(View.INVISIBLE);
            bannerAdPlaceholder.setVisibility(View.GONE);
        }

        long now = System.currentTimeMillis();
        // The 5 * 60 * 1000 argument is 300000 ms, five minutes.
        long cooldown = AppSettings.getInstance().getLong(
                5 * 60 * 1000,
                "app",
                "ScanJunkInEntryInterval");

        // Skip the scan when both junk and cache were cleaned within the interval
        SharedPreferences junkPrefs = getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        // Both cleans must fall inside the window. With a 300000 ms cooldown, cleans 120000 ms and
        // 240000 ms ago skip the scan, but a cache clean 400000 ms ago does not. A missing key
        // reads as 0, so now minus 0 far exceeds the cooldown and the scan is not skipped.
        boolean shouldSkipScan = (now - (junkPrefs == null ? 0L : junkPrefs.getLong("last_clean_junk_time", 0L)) < cooldown)
                && (now - (junkPrefs == null ? 0L : junkPrefs.getLong("last_clean_cache_time", 0L)) < cooldown);
        boolean alwaysOptimizeEnabled = false;
        SharedPreferences prefs = getSharedPreferences("main", Context.MODE_PRIVATE);

        if (prefs != null) {
            alwaysOptimizeEnabled = prefs.getBoolean("always_optimize_enabled", false);

        }
        // Skipping to the result is allowed only while always-optimize is off. When it is on, the
        // scan always runs.
        boolean skipToCleanResult = !alwaysOptimizeEnabled;
        if (shouldSkipScan && skipToCleanResult) {
            CleanJunkActivity.startAlreadyCleaned(this);
            // Finishing removes this screen, so back from the result screen does not land here.
            this.finish();
        } else {
            // On API 30 and above, the check is for all-files access instead of the runtime
            // permission list used on older versions.
            if (Build.VERSION.SDK_INT >= 30) {
                if (AvailabilityChecker.isFullAvailable(this)) {
                    onScanFinished(true);
                } else {
                    try {
                        // Each permission path also calls AdManager.skipNextAppOpenAd after
                        // starting its request.
                        PermissionHelper.requestManageAllFiles(this, 1433);
                        AdManager.getInstance();
                        AdManager.skipNextAppOpenAd();
                    } catch (Exception e) {
                        // If the helper throws, the settings screen is opened directly with the
                        // same request code, and a guide dialog is shown over it.
                        LOG2.d(null, e);
                        Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                        startActivityForResult(intent, 1433);
                        CommonGuideDialogActivity.showGuide(3, this);
                        AdManager.getInstance();
                        AdManager.skipNextAppOpenAd();
                    }
                }
            } else if (scanHelper.hasAllPermissions(BaseScanActivity.PERMISSIONS)) {
                onScanFinished(true);
            } else {
                scanHelper.requestPermissions(BaseScanActivity.PERMISSIONS,
                        new ScanPermissionCallback(this), false, false);
                AdManager.getInstance();
                AdManager.skipNextAppOpenAd();
            }

            // The banner is requested only when its placement is enabled, so bannerAd stays null
            // otherwise. The lifecycle methods check for that null.
            if(ads.isAdEnabled(AdType.Banner, "B_JunkScanning"))
                bannerAd = ads.showBannerAd(this, bannerAdContainer, "B_JunkScanning", new AdManager.BannerAdListener() {
                    @Override
                    public void onAdShowed() {
                        // Once an ad shows, the placeholder goes away and the container takes the
                        // placeholder background color.
                        bannerAdPlaceholder.setVisibility(View.GONE);
                        bannerAdContainer.setBackgroundColor(ContextCompat.getColor(PrepareScanJunkActivity.this, R.color.banner_ad_placeholder_bg));
                    }
                });
        }
        // Only "home_page" and "my_file" are logged. An empty, missing or other source sends no
        // event.
        String source = getIntent().getStringExtra("source");
        if (!TextUtils.isEmpty(source)) {
            switch (source) {
                case "home_page": {
                    h_2.b("source", "home_page", EventTracker.getInstance(), ("junk_clean_scan"));
                    break;
                }
                case "my_file": {
                    h_2.b("source", "my_file", EventTracker.getInstance(), ("junk_clean_scan"));
                    break;
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        mainHandler2.removeCallbacksAndMessages(null);
        if (this.bannerAd != null)
            this.bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (this.bannerAd != null)
            this.bannerAd.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.bannerAd != null)
            this.bannerAd.resume();
        if (this.adDismissed) {
            if (!isFinishing()) {
                // The task comes from the presenter here because the ad callback's captured task
                // is not available in this path.
                ScanJunkTask scanJunkTask = presenterDelegate.getPresenter().getSessionData();
                Intent intent = new Intent(this, ScanJunkActivity.class);
                // The task goes into ObjectCache under this key. The intent itself carries no
                // extras.
                ObjectCache.getInstance().put(scanJunkTask, "mireria://junkfinder");
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public final void showSession(ScanJunkTask sessionData) {
        // While paused, the hand-off is deferred until the activity resumes, so the ad and the
        // next screen are never started from the background.
        if (paused) {
            runAfterResume(new nb_2(2, this, sessionData));
        } else{
            showAdThenScan(sessionData);
        }
    }

    public final void showAdThenScan(ScanJunkTask scanJunkTask) {
        Intent mintent=getIntent();
        if (mintent != null) {
            AppSettings.getInstance().getBoolean("app", "PassiveIntentNoAds", true);
        }
        // Both callbacks can lead to ScanJunkActivity: onAdShowed by way of onResume, and
        // onAdDismissed directly.
        InterstitialAdHelper.showInterstitial(this, "I_PreScanJunk", new InterstitialAdHelper.InterstitialCallback() {
            @Override
            public void onAdShowed() {
                adDismissed = true;
            }
            @Override
            public void onAdDismissed(Activity activity) {
                LOG4.d("==> onAdFailedToShow", null);
                // Since onResume may already have started the scan screen and finished this
                // activity, this check stops a second start.
                if (PrepareScanJunkActivity.this.isFinishing()) return;
                Intent intent = new Intent(activity, ScanJunkActivity.class);
                ObjectCache.getInstance().put(scanJunkTask, "mireria://junkfinder");
                activity.startActivity(intent);
                PrepareScanJunkActivity.this.finish();
            }
        });
    }

    @Override
    public final void startScanning() {
        // Posting to the view defers the animation change until the view's message queue runs it.
        // The presenter is then told the session has ended.
        scanAnimationView.post(new c_2(scanAnimationView, 1));
        presenterDelegate.getPresenter().onSessionEnded();
    }

    @Override
    public final void showTaskResult() {
    }

    @Override
    public final Context getContext() {
        return this;
    }

}
