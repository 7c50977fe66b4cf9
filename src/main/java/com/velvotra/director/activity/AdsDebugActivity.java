/*
 * Debug screen for ad settings and test actions. onCreate sets up the title bar, fills the status
 * line once, and starts a Timer whose StatusUpdateTask fires every second and posts work to the
 * main thread. onResume rebuilds the row list from the "ad_config" preferences and the ad SDK
 * state. Toggle rows write their flags back through toggleListener, matched by the integer ids
 * given in buildDebugItems, while operation rows go to operationListener. The ad fields are
 * paused, resumed and destroyed in step with the lifecycle, and LOG is shared by the log listener
 * classes in this package.
 */
package com.velvotra.director.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;

import dravovex.AdDirector;
import adprovider.PangleAppOpenAdProvider;
import adprovider.PangleInterstitialAdProvider;
import adtype.AdType;
import app.ads.AdProvider;
import ads.BenchAdsManager;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.ads.callbacks.IndexedRunnable;
import androidx.core.content.ContextCompat;
import app.consent.UmpConsent;
import io.bidmachine.q2_2;
import app.ui.list.ThinkListAdapter;
import max.MaxAdProvider;
import ads.mediation.AdManager;
import app.mvp2.Presenter;
import one.browser.video.downloader.web.navigation.R;
import app.util.LocaleUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdsDebugActivity extends ThemedBaseActivity<Presenter> {
    /**
     * Static logger used both here and by the log listener classes, so their output all goes
     * through this one logger.
     */
    public static final Logger2 LOG = new Logger2("AdsDebugActivity");

    /**
     * Finds a loaded provider of the given class among BenchAdsManager's interstitial-type
     * providers. Providers are collected only while the manager is initialized, so before that the
     * result is null. The first match in list order wins. With no match, or an empty provider
     * list, the result is null. For example, updateAdLoadStatus passes PangleAppOpenAdProvider,
     * which is found only if that provider reports AdType.Interstitial and isLoaded() returns
     * true.
     */
    @Nullable
    public static AdProvider findReadyInterstitialOfClass(final Class<?> classToFind) {
        BenchAdsManager benchAdsManager = BenchAdsManager.getInstance();
        List<AdProvider> resultList = new ArrayList<>();
        if (benchAdsManager.initialized) {
            for (Object item : benchAdsManager.providers) {
                // Every entry is cast to AdProvider, so a list item of any other type throws
                // ClassCastException here.
                AdProvider adProvider = (AdProvider) item;
                AdType adFormat = adProvider.getAdType();
                if (AdType.Interstitial == adFormat && adProvider.isLoaded()) {
                    resultList.add(adProvider);
                }
            }
        }

        for (AdProvider adProvider : resultList) {
            // isInstance also matches subclasses of classToFind.
            if (classToFind.isInstance(adProvider)) {
                return adProvider;
            }
        }

        return null;
    }

    /**
     * The ids in this switch are the ones given to the toggle rows in buildDebugItems, so a
     * changed id must change in both places. Each case writes one boolean key in the private
     * "ad_config" preferences.
     */
    public final ThinkListItemViewToggle.ToggleButtonClickListener toggleListener = new ThinkListItemViewToggle.ToggleButtonClickListener() {
        @Override
        public final boolean onBeforeToggle(int id, boolean isOn) {
            return true;
        }

        @Override
        public final void onToggleChanged(int id, boolean isOn) {
            SharedPreferences prefs;
            // Ids without a case here, such as 5 or 13, do nothing.
            switch (id) {
                case 1:
                    // The null checks on prefs and editor skip the write instead of throwing.
                    // apply() writes asynchronously.
                    prefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                    if (editor != null) {
                        editor.putBoolean("is_ads_enabled", isOn);
                        editor.apply();
                    }

                    // Changing the enable flag reloads ads at once, but only when AdManager is
                    // already initialized; otherwise only the flag is stored.
                    AdManager adManager = AdManager.getInstance();
                    if (adManager.isInitialized()) {
                        adManager.loadAds();
                    }
                    break;
                case 2:
                    prefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = prefs == null ? null : prefs.edit();
                    if (editor != null) {
                        editor.putBoolean("is_test_ads_enabled", isOn);
                        editor.apply();
                    }

                    // A second editor with no changes is committed synchronously, unlike the
                    // apply() above.
                    SharedPreferences prefs2 = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = prefs2 == null ? null : prefs2.edit();
                    if (editor2 != null) {
                        editor2.commit();
                    }

                    // The process is killed right after the write, so this toggle ends the app and
                    // the break below is never reached.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
                case 3:
                    prefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = prefs == null ? null : prefs.edit();
                    if (editor != null) {
                        editor.putBoolean("is_always_show_ads_enabled", isOn);
                        editor.apply();
                    }
                    break;
                case 4:
                    prefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = prefs == null ? null : prefs.edit();
                    if (editor != null) {
                        editor.putBoolean("is_show_toast_ad_info_enabled", isOn);
                        editor.apply();
                    }
                    break;
                case 6:
                    prefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = prefs == null ? null : prefs.edit();
                    if (editor != null) {
                        editor.putBoolean("is_ad_log_enabled", isOn);
                        editor.apply();
                    }
                    break;
                case 12:
                    prefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = prefs == null ? null : prefs.edit();
                    if (editor != null) {
                        editor.putBoolean("is_all_scene_enabled", isOn);
                        editor.apply();
                    }
                    break;
            }
        }
    };

    /**
     * Single click listener for every operation row except the mediation row. It is built with
     * this activity.
     */
    public final q2_2 operationListener = new q2_2(this);

    /**
     * Created in onCreate and cancelled in onDestroy. Its task runs on the Timer's own thread, not
     * the main thread.
     */
    public Timer refreshTimer;

    /**
     * One task is held per activity. run() only posts an IndexedRunnable with index 0 to the main
     * thread.
     */
    public static final class StatusUpdateTask extends TimerTask {
        public final AdsDebugActivity activity;

        public StatusUpdateTask(AdsDebugActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            MainThreadHandler.post(new IndexedRunnable(this, 0));
        }
    }
    public AdManager.NativeAdPresenter bannerAd;
    public AdManager.BannerAdPresenter bannerAdPresenter;
    public AdManager.NativeAdPresenter nativeAdPresenter;
    /**
     * When set, it is resumed in onResume, paused in onPause and destroyed in onDestroy.
     */
    public AdManager.AdHandle interstitialAd;
    public NativeAd nativeAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_velvotra_director_debug);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, "Ads Debug");
        int textColor = ContextCompat.getColor(this, R.color.th_text_primary);
        titleBar.titleColor = textColor;
        titleBar.iconColor = ContextCompat.getColor(this, R.color.th_text_primary);
        configure.setBackgroundColorRes(R.color.th_card_bg);
        configure.setLeftButton(R.drawable.th_ic_vector_arrow_back, v -> finish());
        configure.apply();

        // The status line is filled once here. Later refreshes depend on the timer, whose first
        // run comes after 1000 ms and then every 1000 ms.
        updateAdLoadStatus();
        refreshTimer = new Timer();
        refreshTimer.schedule(new StatusUpdateTask(this), 1000, 1000);
        AdDirector.handleUmp(this, null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rows are rebuilt on every resume, so values changed elsewhere, such as the consent
        // state, show up on returning to this screen.
        buildDebugItems();

        if (interstitialAd != null) {
            interstitialAd.resume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (interstitialAd != null) {
            interstitialAd.pause();
        }
    }

    @Override
    public final void onDestroy() {
        // The timer is cancelled before super.onDestroy(), so no further task runs are scheduled.
        // cancel() does not remove a runnable that is already posted to the main thread.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a fresh row list and a new adapter on each call; it is called from onResume and after
     * a UMP update completes. Toggle rows read their state from "ad_config". "is_ads_enabled"
     * defaults to true and every other flag to false, and a null preferences object gives the same
     * defaults. Operation ids 5, 7–11 and 14–22 are wired to operationListener; id 13 gets no
     * click listener.
     */
    public final void buildDebugItems() {
        String mediation;
        // The label is "Max" only for a MaxAdProvider; any other provider, including null, shows
        // "Admob".
        if (com.velvotra.core.AdsManager.getInstance().provider instanceof MaxAdProvider) {
            mediation = "Max";
        } else {
            mediation = "Admob";
        }

        ArrayList<ThinkListItemView> itemList = new ArrayList<>();

        ThinkListItemViewOperation mediationItemView = new ThinkListItemViewOperation(this, 13, "Mediation");
        mediationItemView.setValue(mediation);
        mediationItemView.setComment("Core Version: 10600, Director Version: 2");
        itemList.add(mediationItemView);

        SharedPreferences prefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // The default is true: with no stored value, ads count as enabled.
        ThinkListItemViewToggle toggleEnableAds = new ThinkListItemViewToggle(this, 1, "Enable Ads", prefs == null ? true : prefs.getBoolean("is_ads_enabled", true));
        toggleEnableAds.setToggleButtonClickListener(toggleListener);
        itemList.add(toggleEnableAds);

        prefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        ThinkListItemViewToggle testAdsEnabled = new ThinkListItemViewToggle(this, 2, "Use Test Ads", prefs == null ? false : prefs.getBoolean("is_test_ads_enabled", false));
        testAdsEnabled.setToggleButtonClickListener(toggleListener);
        itemList.add(testAdsEnabled);

        prefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        ThinkListItemViewToggle enableAllScenes = new ThinkListItemViewToggle(this, 12, "Enable All Scenes", prefs == null ? false : prefs.getBoolean("is_all_scene_enabled", false));
        enableAllScenes.setToggleButtonClickListener(toggleListener);
        itemList.add(enableAllScenes);

        prefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        ThinkListItemViewToggle alwaysShowAdsEnabled = new ThinkListItemViewToggle(this, 3, "Always Show Ads", prefs == null ? false : prefs.getBoolean("is_always_show_ads_enabled", false));
        alwaysShowAdsEnabled.setToggleButtonClickListener(toggleListener);
        itemList.add(alwaysShowAdsEnabled);

        prefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        ThinkListItemViewToggle toastInfoWhenAdShown = new ThinkListItemViewToggle(this, 4, "Toast Info when Ad Shown", prefs == null ? false : prefs.getBoolean("is_show_toast_ad_info_enabled", false));
        toastInfoWhenAdShown.setToggleButtonClickListener(toggleListener);
        itemList.add(toastInfoWhenAdShown);

        prefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        ThinkListItemViewToggle enableAdLogToggle = new ThinkListItemViewToggle(this, 6, "Ad Log", prefs == null ? false : prefs.getBoolean("is_ad_log_enabled", false));
        enableAdLogToggle.setToggleButtonClickListener(toggleListener);
        itemList.add(enableAdLogToggle);


        // The title follows the mediation label, for example "Max Ad Debug" or "Admob Ad Debug".
        ThinkListItemViewOperation pertAdsDebug = new ThinkListItemViewOperation(this, 5, mediation.concat(" Ad Debug"));
        pertAdsDebug.setThinkItemClickListener(operationListener);
        itemList.add(pertAdsDebug);

        ThinkListItemViewOperation updateUmpAndShowFormIfNeeded = new ThinkListItemViewOperation(this, 15, "Update UMP and Show Form if Needed");
        // Consent info is read when the list is built, so this row's comment is only as fresh as
        // the last rebuild.
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        updateUmpAndShowFormIfNeeded.setComment(UmpConsent.describeConsentInfo(consentInformation));
        updateUmpAndShowFormIfNeeded.setThinkItemClickListener(operationListener);
        itemList.add(updateUmpAndShowFormIfNeeded);

        ThinkListItemViewOperation showUmpForm = new ThinkListItemViewOperation(this, 16, "Show UMP form again");
        showUmpForm.setThinkItemClickListener(operationListener);
        itemList.add(showUmpForm);

        ThinkListItemViewOperation resetUmp = new ThinkListItemViewOperation(this, 17, "Reset UMP");
        resetUmp.setThinkItemClickListener(operationListener);
        itemList.add(resetUmp);

        ThinkListItemViewOperation tcString = new ThinkListItemViewOperation(this, 18, "UMP TC String");
        // The TC string is likewise read only when the list is built.
        tcString.setComment(UmpConsent.getTcString(this));
        tcString.setThinkItemClickListener(operationListener);
        itemList.add(tcString);

        ThinkListItemViewOperation showBannerAd = new ThinkListItemViewOperation(this, 7, "Show Banner Ad");
        showBannerAd.setThinkItemClickListener(operationListener);
        itemList.add(showBannerAd);

        ThinkListItemViewOperation showNativeAd = new ThinkListItemViewOperation(this, 8, "Show Native Ad");
        showNativeAd.setThinkItemClickListener(operationListener);
        itemList.add(showNativeAd);

        ThinkListItemViewOperation showAdmobNativeAd = new ThinkListItemViewOperation(this, 14, "Show Admob Native Ad");
        showAdmobNativeAd.setThinkItemClickListener(operationListener);
        itemList.add(showAdmobNativeAd);

        ThinkListItemViewOperation showInterstitialAd = new ThinkListItemViewOperation(this, 9, "Show Interstitial Ad");
        showInterstitialAd.setThinkItemClickListener(operationListener);
        itemList.add(showInterstitialAd);

        ThinkListItemViewOperation showNativeInterstitialAd = new ThinkListItemViewOperation(this, 19, "Show Native Interstitial Ad");
        showNativeInterstitialAd.setThinkItemClickListener(operationListener);
        itemList.add(showNativeInterstitialAd);

        ThinkListItemViewOperation showNativeAppOpenAd = new ThinkListItemViewOperation(this, 20, "Show Native AppOpen Ad");
        showNativeAppOpenAd.setThinkItemClickListener(operationListener);
        itemList.add(showNativeAppOpenAd);

        ThinkListItemViewOperation showPangleInterstitialAd = new ThinkListItemViewOperation(this, 21, "Show Pangle Interstitial Ad");
        showPangleInterstitialAd.setThinkItemClickListener(operationListener);
        itemList.add(showPangleInterstitialAd);

        ThinkListItemViewOperation showPangleAppOpenAd = new ThinkListItemViewOperation(this, 22, "Show Pangle AppOpen Ad");
        showPangleAppOpenAd.setThinkItemClickListener(operationListener);
        itemList.add(showPangleAppOpenAd);

        ThinkListItemViewOperation showRewardedAd = new ThinkListItemViewOperation(this, 10, "Show Rewarded Ad");
        showRewardedAd.setThinkItemClickListener(operationListener);
        itemList.add(showRewardedAd);

        ThinkListItemViewOperation clearAdView = new ThinkListItemViewOperation(this, 11, "Clear Ad View");
        clearAdView.setThinkItemClickListener(operationListener);
        itemList.add(clearAdView);

        ThinkList diagnosticThinkList = findViewById(R.id.tlv_diagnostic);
        ThinkListAdapter adapter = new ThinkListAdapter(itemList);
        diagnosticThinkList.setAdapter(adapter);
    }

    /**
     * Builds one comma-separated status line from three AdManager readiness checks and two bench
     * lookups, ending with the current time. Its shape is "Native Ad: true, Interstitial Ad:
     * false, Rewarded Ad: false, Pangle Interstitial Bench Ad: false, Pangle AppOpen Bench Ad:
     * false, Refresh Time: yyyyMMdd HH:mm:ss".
     */
    public final void updateAdLoadStatus() {
        TextView view = findViewById(R.id.ad_load_status_view);
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("Native Ad: ").append(AdManager.getInstance().isNativeAdReady()).append(", ");
        strBuilder.append("Interstitial Ad: ").append(AdManager.getInstance().isReady()).append(", ");
        strBuilder.append("Rewarded Ad: ").append(AdManager.getInstance().isRewardedAdReady()).append(", ");
        // Both bench lookups go through findReadyInterstitialOfClass, so each is true only for a
        // loaded provider of Interstitial type. An uninitialized BenchAdsManager gives false.
        boolean pangleBdInterstitialReady = findReadyInterstitialOfClass(PangleInterstitialAdProvider.class) != null;
        strBuilder.append("Pangle Interstitial Bench Ad: ").append(pangleBdInterstitialReady).append(", ");
        boolean pangleBdAppOpenReady = findReadyInterstitialOfClass(PangleAppOpenAdProvider.class) != null;
        strBuilder.append("Pangle AppOpen Bench Ad: ").append(pangleBdAppOpenReady).append(", ");
        // A new SimpleDateFormat is created on each call, using the locale from LocaleUtils.
        strBuilder.append("Refresh Time: ").append(new SimpleDateFormat("yyyyMMdd HH:mm:ss", LocaleUtils.getLocale()).format(new Date()));
        view.setText(strBuilder.toString());
    }

}
