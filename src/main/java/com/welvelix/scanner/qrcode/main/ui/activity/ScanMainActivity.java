/*
 * Sets up the main scan screen. It adds the capture fragment once, keeps a single banner ad in the
 * bottom container, and wires a permission requester, an inactivity monitor and a sound player,
 * which onDestroy releases. It may also send a one-time day-1 retention event. The banner logic
 * lives in loadAndShowAd, which onCreate and every non-pro onResume call; each call first destroys
 * the banner handle held by the shared AdPresenter, so at most one handle is kept at a time.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import ad.presenter.AdPresenter;
import ad.presenter.AdShowCallback;

import dravovex.AdDirector;

import ads.mediation.AdManager;

import adtype.AdType;

import app.analytics.EventTracker;


import app.cast.ui.CastControlsView;

import app.session.InactivityMonitor;
import app.session.SoundPlayer;

import app.qrscan.CaptureFragment;

import app.lifecycle2.Logger2;
import app.mvp2.Presenter;
import app.lifecycle2.PreferencesHelper;

import app.permission.PermissionRequester;

import app.presenter.BindPresenter;

import app.remoteconfig.AppSettings;

import app.shop.Prefs;
import app.shop.ShareHelper;

import app.util.DensityUtils;
import app.util.SystemUtils;

import billing.license.LicenseCache;

import com.welvelix.scanner.qrcode.common.ui.activity.AppBaseActivity;
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanMainPresenter;

import one.browser.video.downloader.web.navigation.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Main screen. It hosts CaptureFragment in scan_frame_layout and a banner in ll_ad_container, and
 * reports the day-1 retention event at most once.
 */
@BindPresenter(ScanMainPresenter.class)
public class ScanMainActivity extends AppBaseActivity<Presenter> implements CastControlsView {
    public static final Logger2 LOG = new Logger2("ScanMainActivity");

    /**
     * Registered for results in onCreate and unregistered in onDestroy; the two calls must stay
     * paired.
     */
    public PermissionRequester permissionRequester;
    public InactivityMonitor powerStatusReceiver;
    public SoundPlayer scanFeedback;

    /**
     * Holds the current banner handle and lastShownTime, which loadAndShowAd uses to drop the old
     * banner and to decide whether the next one may be collapsible.
     */
    @NonNull
    public final AdPresenter adHelper = new AdPresenter(this);

    /**
     * Found in onCreate before the first loadAndShowAd; onResume and loadAndShowAd both change its
     * visibility, so it must be set before either runs.
     */
    public ViewGroup adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemUtils.setLightNavigationBar(getWindow(), false);

        setContentView(R.layout.qr_activity_main);

        adContainer = findViewById(R.id.ll_ad_container);

        // Created every time, but only added when the frame is empty; on recreation this instance
        // is simply discarded.
        CaptureFragment fragment = new CaptureFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated screen gets its scan fragment back from the saved state.
        if (fragmentManager.findFragmentById(R.id.scan_frame_layout) == null) {
            androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.scan_frame_layout, fragment);
            ft.commit();
        }

        loadAndShowAd();

        permissionRequester = new PermissionRequester(this, io.bidmachine.R.string.app_name);
        permissionRequester.registerResultReceiver();
        powerStatusReceiver = new InactivityMonitor(this);
        scanFeedback = new SoundPlayer(this);

        PreferencesHelper mainPrefs = Prefs.mainPrefs;
        // The flag defaults to true. It is cleared once the event is sent or once the install is
        // more than two days old, so the event fires at most once and never after two days. A
        // missing install_time reads as 0, which makes the age huge and just clears the flag.
        if (mainPrefs.getBoolean(this, "need_report_retention_day_1", true)) {
            if (System.currentTimeMillis() - mainPrefs.getLong(this, "install_time", 0L) > 2 * 24 * 60 * 60 * 1000L) {
                mainPrefs.putBoolean(this, "need_report_retention_day_1", false);
            } else {
                long startTime = mainPrefs.getLong(this, "install_time", 0L);
                long now = System.currentTimeMillis();
                // Checked only after at least 8 hours (28,800,000 ms) since install; before that
                // the flag stays set and a later launch tries again.
                if (now - startTime >= 28800000L) {
                    // Compare day numbers counted from a fixed reference date
                    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                    calendar.set(2021, 1, 1);
                    long referenceTime = calendar.getTimeInMillis();
                    // Each time becomes a whole-day count since the reference by integer division
                    // by 86,400,000 ms, and the event fires when now is exactly one count after
                    // install. Example: install count 1000 and now count 1001 gives 1, so it is
                    // reported; both in count 1000 gives 0, and the flag stays set.
                    if ((now - referenceTime) / 86400000L - (startTime - referenceTime) / 86400000L == 1L) {
                        EventTracker.getInstance().trackEvent("retention_day_1", null);
                        mainPrefs.putBoolean(this, "need_report_retention_day_1", false);
                    }
                }
            }
        }

        AdDirector.handleUmp(this, null);
    }

    @Override
    public final void onDestroy() {
        permissionRequester.unregisterResultReceiver();
        scanFeedback.close();
        powerStatusReceiver.cancelInactivityTimer();
        super.onDestroy();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        LOG.info("onRestart");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pro users get the container hidden; everyone else gets a fresh banner on every resume.
        if (LicenseCache.getInstance().isPro()) {
            adContainer.setVisibility(View.GONE);
        } else {
            loadAndShowAd();
        }
        LOG.info("onResume");
    }

    public final void loadAndShowAd() {
        AdPresenter adHelper = this.adHelper;
        Logger2 adLog = AdPresenter.LOG;
        adLog.info("destroyAd");
        // The previous banner is dropped first, so repeated calls from onCreate and onResume never
        // keep two live handles.
        AdManager.AdHandle bannerAd = adHelper.ad;
        if (bannerAd != null) {
            bannerAd.destroy();
            adHelper.ad = null;
        }
        ViewGroup adContainer = this.adContainer;
        String showAdKey = "B_Scan";

        boolean isCollapsible = AppSettings.getInstance().getBoolean("app", "MainPageCollapsibleBannerAdEnabled", true);
        AppSettings appSettings = AppSettings.getInstance();
        // The remote value is in seconds, default 5, and becomes milliseconds: 5 gives 5000.
        long showCollapsibleAdInterval = appSettings.getLong(5L, "app", "MainPageShowCollapsibleBannerAdInterval") * 1000L;
        adLog.info("loadAndShowAd enter ==> isCollapsible: " + isCollapsible + ", showCollapsibleAdInterval: " + showCollapsibleAdInterval);
        // This runs after the old banner is destroyed, so a destroyed activity is left with no
        // banner handle at all.
        if (adHelper.activity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            adLog.info("Not Show NativeAd: LifecycleOwner is destroyed");
            return;
        }
        // All three must hold: not pro, an ad configured for the B_Scan native slot, and the
        // remote switch on (default true).
        boolean showAdView = !LicenseCache.getInstance().isPro()
                && AdManager.getInstance().hasAd(AdType.Native, showAdKey)
                && AppSettings.getInstance().getBoolean("app", "MainPageShowBannerAdEnabled", true);
        if (showAdView) {
            adLog.info("loadAndShowAd: start load");
            adContainer.removeAllViews();
            adContainer.setVisibility(View.VISIBLE);
            View loadingView = View.inflate(this, R.layout.view_ads_banner_placeholder, null);
            adContainer.addView(loadingView, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
            int dpP = DensityUtils.dpToPx(5.0F);
            adContainer.setPadding(dpP, dpP, dpP, 0);
            // The banner may be collapsible only if the feature is on and at least the interval
            // has passed since lastShownTime. Example: interval 5000 ms, last shown 3000 ms ago,
            // gives false.
            AdShowCallback showAdListener1 = new AdShowCallback(adHelper, loadingView, adContainer, isCollapsible && System.currentTimeMillis() - adHelper.lastShownTime >= showCollapsibleAdInterval);

            // The handle is stored so the next call can destroy it.
            adHelper.ad = AdManager.getInstance().loadAndShowBannerAd(this, adContainer, showAdKey, showAdListener1);
        } else {
            adLog.info("loadAndShowAd: not need load");
            adContainer.setVisibility(View.GONE);
        }
    }
}
