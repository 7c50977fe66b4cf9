/*
 * Debug screen for ads: a list of toggles that write flags into the "ad_config" preferences, a
 * list of operations whose clicks go to itemClickListener, and a status line refreshed every
 * second. refreshItems rebuilds the whole list from stored preferences and UMP consent state, and
 * runs on every resume so toggles match what is saved. refreshStatus reads load state from
 * AdsManager; a Timer thread triggers it, posting each run to the main thread. Ad objects held in
 * fields are paused, resumed and destroyed along with the activity.
 */
package com.velvotra.director;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.UserMessagingPlatform;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.ads.networks.adaptiverendering.b_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.ui.list.ThinkListAdapter;
import ads2.AdManager;
import ads.AdActivityHolder;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import androidx.core.content.ContextCompat;
import consent.UmpManager;
import app.dialog5.ViewClickListener;
import max.MaxAdProvider;
import app.mvp2.Presenter;
import app.base.ui.BaseThinkActivity;
import app.file2.AppUtils;
import app.util.LocaleUtils;
import one.browser.video.downloader.web.navigation.R;

public class AdsDebugActivity extends BaseThinkActivity<Presenter> {
    public static final Logger2 LOG = new Logger2("AdsDebugActivity");

    /**
     * Destroyed in onDestroy when non-null; this field, nativeAd and activityAdInstance are not
     * assigned in this file.
     */
    public AdsManager.NativeAdPresenter2 bannerAdInstance;
    public Timer refreshTimer;
    public NativeAd nativeAd;
    /**
     * Receives pause and resume from the activity's own onPause and onResume, and destroy from
     * onDestroy.
     */
    public AdsManager.BannerPresenter activityAdInstance;
    /**
     * Item ids match those given in refreshItems; each case saves one boolean under its
     * "ad_config" key with an asynchronous apply.
     */
    public final ThinkListItemViewToggle.ToggleButtonClickListener toggleListener = new ThinkListItemViewToggle.ToggleButtonClickListener() {
        @Override
        public boolean onBeforeToggle(int itemId, boolean isOn) {
            // Returning true lets every toggle change without a veto.
            return true;
        }

        @Override
        public void onToggleChanged(int itemId, boolean isOn) {
            SharedPreferences sharedPreferences;
            SharedPreferences.Editor editor;
            switch (itemId) {
                case 1:
                    sharedPreferences = getSharedPreferences("ad_config", MODE_PRIVATE);
                    editor = sharedPreferences != null ? sharedPreferences.edit() : null;
                    if (editor != null) {
                        editor.putBoolean("is_ads_enabled", isOn);
                        editor.apply();
                    }

                    AdsManager adsManager = AdsManager.getInstance();
                    // Ads are reloaded at once only when the manager is initialized and an
                    // activity is held; otherwise only the saved flag changes.
                    if (adsManager.initialized && AdActivityHolder.getInstance().activity != null) {
                        adsManager.loadAds();
                    }

                    break;
                case 2:
                    // "Use Test Ads" stores its flag and then ends the process, so the setting is
                    // read on the next launch.
                    sharedPreferences = getSharedPreferences("ad_config", MODE_PRIVATE);
                    editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putBoolean("is_test_ads_enabled", isOn);
                        editor.apply();
                    }

                    // A second editor is committed synchronously before killProcess runs.
                    sharedPreferences = getSharedPreferences("ad_config", MODE_PRIVATE);
                    editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.commit();
                    }

                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
                case 3:
                    sharedPreferences = getSharedPreferences("ad_config", MODE_PRIVATE);
                    editor = sharedPreferences != null ? sharedPreferences.edit() : null;
                    if (editor != null) {
                        editor.putBoolean("is_always_show_ads_enabled", isOn);
                        editor.apply();
                    }

                    break;
                case 4:
                    sharedPreferences = getSharedPreferences("ad_config", MODE_PRIVATE);
                    editor = sharedPreferences != null ? sharedPreferences.edit() : null;
                    if (editor != null) {
                        editor.putBoolean("is_show_toast_ad_info_enabled", isOn);
                        editor.apply();
                    }

                    break;
                case 6:
                    sharedPreferences = getSharedPreferences("ad_config", MODE_PRIVATE);
                    editor = sharedPreferences != null ? sharedPreferences.edit() : null;
                    if (editor != null) {
                        editor.putBoolean("is_ad_log_enabled", isOn);
                        editor.apply();
                    }

                    break;
                case 12:
                    sharedPreferences = getSharedPreferences("ad_config", MODE_PRIVATE);
                    editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putBoolean("is_all_scene_enabled", isOn);
                        editor.apply();
                    }
            }

        }
    };
    public final b_2 itemClickListener = new b_2(this, 10);

    /**
     * Builds a new list and a new adapter on each call, so values always come from current
     * preferences and consent state.
     */
    public final void refreshItems() {
        ArrayList thinkItemList = new ArrayList<>();
        String mediation = "Admob";
        // The label is "Max" only for a MaxAdProvider; any other provider shows "Admob".
        if (AdsManager.getInstance().provider instanceof MaxAdProvider) {
            mediation = "Max";
        }

        ThinkListItemViewOperation versionItem = new ThinkListItemViewOperation(this, 13, "Mediation");
        versionItem.setValue(mediation);
        versionItem.setComment("Core Version: 10200, Director Version: 2");
        thinkItemList.add(versionItem);

        SharedPreferences sharedPreferences;

        // Each toggle reads its flag with the same default used when the preferences object is
        // null: Enable Ads defaults to on, all others to off.
        ThinkListItemViewToggle toggle = new ThinkListItemViewToggle(this, 1, "Enable Ads", (sharedPreferences = this.getSharedPreferences("ad_config", Context.MODE_PRIVATE)) == null ? true : sharedPreferences.getBoolean("is_ads_enabled", true));
        toggle.setToggleButtonClickListener(this.toggleListener);
        thinkItemList.add(toggle);

        toggle = new ThinkListItemViewToggle(this, 2, "Use Test Ads", (sharedPreferences = this.getSharedPreferences("ad_config", Context.MODE_PRIVATE)) == null ? false : sharedPreferences.getBoolean("is_test_ads_enabled", false));
        toggle.setToggleButtonClickListener(this.toggleListener);
        thinkItemList.add(toggle);

        toggle = new ThinkListItemViewToggle(this, 12, "Enable All Scenes", (sharedPreferences = this.getSharedPreferences("ad_config", Context.MODE_PRIVATE)) == null ? false : sharedPreferences.getBoolean("is_all_scene_enabled", false));
        toggle.setToggleButtonClickListener(this.toggleListener);
        thinkItemList.add(toggle);

        toggle = new ThinkListItemViewToggle(this, 3, "Always Show Ads", (sharedPreferences = this.getSharedPreferences("ad_config", Context.MODE_PRIVATE)) == null ? false : sharedPreferences.getBoolean("is_always_show_ads_enabled", false));
        toggle.setToggleButtonClickListener(this.toggleListener);
        thinkItemList.add(toggle);

        toggle = new ThinkListItemViewToggle(this, 4, "Toast Info when Ad Shown", (sharedPreferences = this.getSharedPreferences("ad_config", Context.MODE_PRIVATE)) == null ? false : sharedPreferences.getBoolean("is_show_toast_ad_info_enabled", false));
        toggle.setToggleButtonClickListener(this.toggleListener);
        thinkItemList.add(toggle);
        toggle = new ThinkListItemViewToggle(this, 6, "Ad Log", (sharedPreferences = this.getSharedPreferences("ad_config", Context.MODE_PRIVATE)) == null ? false : sharedPreferences.getBoolean("is_ad_log_enabled", false));
        toggle.setToggleButtonClickListener(this.toggleListener);
        thinkItemList.add(toggle);

        // Operation items 5, 7 to 11 and 14 to 18 share one click listener, which tells them apart
        // by these ids.
        ThinkListItemViewOperation mediationItem = new ThinkListItemViewOperation(this, 5, mediation + " Ad Debug");
        mediationItem.setThinkItemClickListener(this.itemClickListener);
        thinkItemList.add(mediationItem);

        ThinkListItemView umpConfigurationItem = new ThinkListItemViewOperation(this, 15, "Update UMP and Show Form if Needed");
        // The consent summary and the TC string below are read once at build time, so they change
        // only when refreshItems runs again.
        umpConfigurationItem.setComment(UmpManager.describeConsentInfo(UserMessagingPlatform.getConsentInformation(this)));
        umpConfigurationItem.setThinkItemClickListener(this.itemClickListener);
        thinkItemList.add(umpConfigurationItem);

        umpConfigurationItem = new ThinkListItemViewOperation(this, 16, "Show UMP form again");
        umpConfigurationItem.setThinkItemClickListener(this.itemClickListener);
        thinkItemList.add(umpConfigurationItem);

        umpConfigurationItem = new ThinkListItemViewOperation(this, 17, "Reset UMP");
        umpConfigurationItem.setThinkItemClickListener(this.itemClickListener);
        thinkItemList.add(umpConfigurationItem);

        umpConfigurationItem = new ThinkListItemViewOperation(this, 18, "UMP TC String");
        umpConfigurationItem.setComment(UmpManager.getTcString(this));
        umpConfigurationItem.setThinkItemClickListener(this.itemClickListener);
        thinkItemList.add(umpConfigurationItem);

        mediationItem = new ThinkListItemViewOperation(this, 7, "Show Banner Ad");
        mediationItem.setThinkItemClickListener(this.itemClickListener);
        thinkItemList.add(mediationItem);

        mediationItem = new ThinkListItemViewOperation(this, 8, "Show Native Ad");
        mediationItem.setThinkItemClickListener(this.itemClickListener);
        thinkItemList.add(mediationItem);
        mediationItem = new ThinkListItemViewOperation(this, 14, "Show Admob Native Ad");
        mediationItem.setThinkItemClickListener(this.itemClickListener);
        thinkItemList.add(mediationItem);

        mediationItem = new ThinkListItemViewOperation(this, 9, "Show Interstitial Ad");
        mediationItem.setThinkItemClickListener(this.itemClickListener);
        thinkItemList.add(mediationItem);

        mediationItem = new ThinkListItemViewOperation(this, 10, "Show Rewarded Ad");
        mediationItem.setThinkItemClickListener(this.itemClickListener);
        thinkItemList.add(mediationItem);

        mediationItem = new ThinkListItemViewOperation(this, 11, "Clear Ad View");
        mediationItem.setThinkItemClickListener(this.itemClickListener);
        thinkItemList.add(mediationItem);

        // Replacing the adapter discards the previous item views.
        ThinkList thinkList = this.findViewById(R.id.thinkList);
        thinkList.setAdapter(new ThinkListAdapter(thinkItemList));
    }


    /**
     * Produces, for example, "Native Ad: true, Interstitial Ad: false, Rewarded Ad: false, Refresh
     * Time: 20240101 12:00:00"; the native ad counts as not loaded when no provider exists.
     */
    public final void refreshStatus() {
        TextView textView = this.findViewById(R.id.tv_status);
        StringBuilder sb = new StringBuilder();
        sb.append("Native Ad: ");
        AdsManager.LoadableAd nativeAdProvider = AdsManager.getInstance().nativeAdProvider;
        sb.append(nativeAdProvider != null && nativeAdProvider.isLoaded()).append(", ");
        sb.append("Interstitial Ad: ").append(AdsManager.getInstance().isInterstitialReady()).append(", ");
        sb.append("Rewarded Ad: ").append(AdsManager.getInstance().isRewardedInterstitialReady()).append(", ");
        // A new formatter each call, using the locale from LocaleUtils.
        sb.append("Refresh Time: ").append((new SimpleDateFormat("yyyyMMdd HH:mm:ss", LocaleUtils.getLocale())).format(new Date()));
        String status = sb.toString();
        textView.setText(status);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarColor(this.getWindow(), ContextCompat.getColor(this, R.color.status_bar));
        AppUtils.setLightStatusBar(this.getWindow(), !AppUtils.isDarkMode(this));
        this.setContentView(R.layout.activity_ads_debug);
        TitleBar titleBar = this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, "Ads Debug");
        titleBar.titleColor = ContextCompat.getColor(this, R.color.close_button);
        titleBar.iconColor = ContextCompat.getColor(this, R.color.close_button);
        configure.setBackgroundColorRes(R.color.status_bar);
        configure.setLeftButton(R.drawable.ic_title_bar_close, new ViewClickListener(this, 5));
        configure.apply();
        this.refreshStatus();
        // First tick after one second, then every second until onDestroy cancels it.
        this.refreshTimer = new Timer();
        this.refreshTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                // TimerTask runs on the Timer's own thread, and views must be updated on the main
                // thread, hence the post.
                MainThreadRunner.post(AdsDebugActivity.this::refreshStatus);
            }
        }, 1000L, 1000L);
        // Called with a null callback, so nothing here reacts when the UMP handling ends.
        AdManager.handleUmp(this, null);
    }

    @Override
    public final void onDestroy() {
        // Ad objects and the timer are released before super.onDestroy, so no refresh or ad stays
        // tied to a finished activity.
        if (this.bannerAdInstance != null) {
            this.bannerAdInstance.destroy();
        }

        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }

        if (this.activityAdInstance != null) {
            this.activityAdInstance.destroy();
        }

        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.activityAdInstance != null) {
            this.activityAdInstance.pause();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list is rebuilt on each resume to pick up changes made elsewhere, such as after UMP
        // forms.
        this.refreshItems();
        if (this.activityAdInstance != null) {
            this.activityAdInstance.resume();
        }

    }

}
