/*
 * Builds and shows the browser's settings screen as one vertical RecyclerView list of header,
 * switch, text and separator rows. onCreate sets up the window, the title bar and the list view,
 * and registers the permission requester. onStart then creates a fresh adapter, binds a layout to
 * each item type and fills it from buildSettingItems. That method reads preferences, license
 * state, remote config and consent status to decide which rows appear and what values they show.
 * Each row gets its own listener object built with this activity, and two nested dialog fragments
 * handle a confirmed cookie wipe and a masked one-line text prompt.
 */
package com.sollevik.feature.browser.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.unity.RateTestModeSwitchListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.TitleBar;

import app.ui.SettingsMultiItemAdapter;
import app.ui.SettingsMultiItemAdapter.DividerItem;
import app.ui.SettingsMultiItemAdapter.LongClickItem;
import app.ui.SettingsMultiItemAdapter.HeaderItem;
import app.ui.SettingsMultiItemAdapter.SwitchItem;
import app.ui.SettingsMultiItemAdapter.TextItem;
import ads2.AdManager;
import app.analytics.EventTracker;
import browser.CompletionNotificationListener;
import browser.InterceptAdsListener;
import browserconfig.UserAgent;
import ads2.CallbackAdapter;
import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;
import androidx.core.content.ContextCompat;
import app.consent.UmpConsent;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import ky.TipsDialog;
import billing.license.LicenseCache;
import app.security.ui.NavigationClickListener;
import app.permission.PermissionRequester;
import app.prefs.BrowserPrefs;
import app.mvp2.BasePresenter;
import app.remoteconfig.AppSettings;
import settings.CaptureController;
import app.callback2.ClearCacheAction;
import app.callback2.DarkModeSettingAction;
import app.callback2.DeveloperDoorDialogShowListener;
import app.callback2.OpenLanguageListener;
import app.callback2.OpenLicenseUpgradeListener;
import app.callback2.OpenPrivacyOptionsListener;
import app.callback2.OpenPrivacyPolicyListener;
import app.callback2.OpenTemperatureUnitListener;
import app.callback2.RateStarsAction;
import app.callback2.RemoveAdsAction;
import app.callback2.SetAsDefaultAction;
import app.callback2.VaultSettingsAction;
import app.callback2.WeatherDeveloperAction;
import app.media2.CookieClearCallback;
import app.media2.DispatchRunnable;
import app.media2.UiUtils;
import app.media2.WebBrowserUtils;
import app.vault.ui.ScreenshotToggleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Its fields are filled in lifecycle order: settingsList and appUpdater in onCreate, then
 * settingsAdapter and items in onStart, so none of them can be used before onCreate has run.
 */
public class SettingActivity extends OBBaseActivity<BasePresenter> {
    /**
     * A single static logger tagged "SettingActivity", shared by every instance of the screen.
     */
    public static final Logger2 logger = new Logger2("SettingActivity");

    /**
     * Its receiver is registered in onCreate and unregistered in onDestroy, so those two calls
     * must stay paired.
     */
    public PermissionRequester appUpdater;

    /**
     * Looked up in onCreate; onStart attaches the layout manager and adapter to it and would fail
     * if the lookup were skipped.
     */
    public RecyclerView settingsList;

    /**
     * Replaced on every onStart, so the adapter from an earlier start is simply dropped.
     */
    public SettingsMultiItemAdapter settingsAdapter;
    /**
     * Raw list that each buildSettingItems call replaces; the order of its elements is the order
     * of the rows on screen.
     */
    public ArrayList items;

    /**
     * Turns each byte into two uppercase hex digits, high nibble first, so the output is always
     * twice the input length, and an empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 15 after the shift removes sign extension: for b = -1 (0xFF), b >> 4 is
            // -1, and -1 & 15 is 15, which picks 'F'.
            sb.append("0123456789ABCDEF".charAt((b >> 4) & 15));
            // Low nibble; for b = 0x3F the two appends produce "3F".
            sb.append("0123456789ABCDEF".charAt(b & 15));
        }
        return sb.toString();
    }

    /**
     * Rows are added in display order under four headers: general, browser, vault and other.
     * DividerItem separates rows inside a section, and LongClickItem goes between sections. The
     * premium, default-browser, developer and privacy-options rows appear only under their
     * conditions, and the method returns the same list it stores in items.
     */
    public final List<MultiItemEntity> buildSettingItems() {
        this.items = new ArrayList();
        String string = getString(one.browser.video.downloader.web.navigation.R.string.general);
        this.items.add(new HeaderItem(string));
        // The premium row and its divider are added together, so free users see no stray divider
        // at the top of the section.
        if (LicenseCache.getInstance().isPremium()) {
            String string2 = getString(one.browser.video.downloader.web.navigation.R.string.my_premium);
            TextItem textItem = new TextItem(string2, "");
            textItem.listener = new OpenLicenseUpgradeListener(this);
            this.items.add(textItem);
            this.items.add(new DividerItem());
        }
        // Stored values 1, 2 and 3 map to the off, on and follow-system labels below, and the
        // literal 3 passed to the call matches the follow-system case.
        int  isDarkMode = BrowserPrefs.prefs.getInt(this, 3, "dark_mode");
        String darkModeValue;
        switch (isDarkMode) {
            case 1:
                darkModeValue = getString(one.browser.video.downloader.web.navigation.R.string.th_thinklist_item_toggle_off);
                break;
            case 2:
                darkModeValue = getString(one.browser.video.downloader.web.navigation.R.string.th_thinklist_item_toggle_on);
                break;
            case 3:
                darkModeValue = getString(one.browser.video.downloader.web.navigation.R.string.follow_system);
                break;
            // Any other stored value leaves the row's value text empty instead of failing.
            default:
                darkModeValue = "";
                break;
        }
        String dark_mode = getString(one.browser.video.downloader.web.navigation.R.string.dark_mode);
        TextItem darkModeItem = new TextItem(dark_mode, darkModeValue);
        darkModeItem.arrowVisible = true;
        darkModeItem.listener = new DarkModeSettingAction(SettingActivity.this);
        this.items.add(darkModeItem);
        this.items.add(new DividerItem());

        // The switch starts from the current wifi-only preference, and CallbackAdapter receives
        // this activity to handle toggles.
        boolean isOnlyWifi = BrowserPrefs.isOnlyWifi(getApplicationContext());
        String is_only_wifi = getString(one.browser.video.downloader.web.navigation.R.string.is_only_wifi);
        String describe_is_only_wifi = getString(one.browser.video.downloader.web.navigation.R.string.describe_is_only_wifi);
        CallbackAdapter wifiCallback = new CallbackAdapter(SettingActivity.this);
        SwitchItem wifiItem = new SwitchItem(is_only_wifi, isOnlyWifi, describe_is_only_wifi, wifiCallback);

        this.items.add(wifiItem);
        this.items.add(new DividerItem());
        // A caller can pass the boolean extra highlight_download_only_on_wifi to set animate on
        // this row; when the extra is missing, the value is false.
        boolean highlightWifi = this.getIntent().getBooleanExtra("highlight_download_only_on_wifi", false);
        wifiItem.animate = highlightWifi;


        // Uses the same key and default of true as the check in onCreate that decides whether the
        // window is made secure.
        boolean allowScreenshot = BrowserPrefs.prefs.getBoolean(getApplicationContext(), "allow_screenshot", true);
        String allow_screenshot = getString(one.browser.video.downloader.web.navigation.R.string.allow_screenshot);
        String describe_allow_screen = getString(one.browser.video.downloader.web.navigation.R.string.describe_allow_screen);
        ScreenshotToggleListener screenshotListener = new ScreenshotToggleListener(SettingActivity.this);
        SwitchItem screenshotItem = new SwitchItem(allow_screenshot, allowScreenshot, describe_allow_screen, screenshotListener);
        this.items.add(screenshotItem);
        this.items.add(new DividerItem());

        String notification_string = getString(one.browser.video.downloader.web.navigation.R.string.in_app_download_completion_notification);
        // Defaults to on when the preference has never been written.
        boolean isDownloadNotificationChecked = BrowserPrefs.prefs.getBoolean(SettingActivity.this, "in_app_download_complete_notification", true);
        CompletionNotificationListener completionNotificationListener = new CompletionNotificationListener(SettingActivity.this);

        // A null description gives this switch no subtitle, unlike the wifi and screenshot
        // switches.
        SwitchItem toggleCompletionNotificationItem = new SwitchItem(notification_string, isDownloadNotificationChecked, null, completionNotificationListener);
        this.items.add(toggleCompletionNotificationItem);
        // Closes the general section before the browser header; the same pattern appears before
        // the vault and other headers.
        this.items.add(new LongClickItem());

        String browser_string = getString(one.browser.video.downloader.web.navigation.R.string.setting_browser);
        this.items.add(new HeaderItem(browser_string));

        String clear_cookies = getString(one.browser.video.downloader.web.navigation.R.string.clear_cookies);
        TextItem clearCookiesItem = new TextItem(clear_cookies, "");
        clearCookiesItem.arrowVisible = true;
        clearCookiesItem.listener = new ClearCookiesClickListener(SettingActivity.this);
        this.items.add(clearCookiesItem);
        this.items.add(new DividerItem());

        String setting_clear_cache = getString(one.browser.video.downloader.web.navigation.R.string.setting_clear_cache);

        TextItem clearCacheItem = new TextItem(setting_clear_cache, "");
        clearCacheItem.arrowVisible = true;
        clearCacheItem.listener = new ClearCacheAction(SettingActivity.this);
        // No divider follows this row. Each conditional block below adds its own leading divider,
        // so a hidden row leaves no trailing line.
        this.items.add(clearCacheItem);

        AppSettings appSettings = AppSettings.getInstance();
        // Reads section "app", key SetDefaultBrowserEnabled from remote config, and shows the row
        // when the key is absent.
        boolean setDefaultBrowserEnabled = appSettings.getBoolean("app", "SetDefaultBrowserEnabled", true);
        if (setDefaultBrowserEnabled) {
            this.items.add(new DividerItem());
            // When the app is already the default browser, the row reads change_default_browser
            // with an empty description. Otherwise it reads set_default_browser_button with
            // set_default_browser_desc. The same flag is passed to SetAsDefaultAction.
            boolean isDefault = UiUtils.isSelfDefaultBrowser(SettingActivity.this);
            String setAsDefaultButtonText = getString(isDefault ? one.browser.video.downloader.web.navigation.R.string.change_default_browser : one.browser.video.downloader.web.navigation.R.string.set_default_browser_button);
            String description = isDefault ? "" : getString(one.browser.video.downloader.web.navigation.R.string.set_default_browser_desc);
            TextItem defaultBrowserItem = new TextItem();
            defaultBrowserItem.leftText = setAsDefaultButtonText;
            defaultBrowserItem.rightText = null;
            defaultBrowserItem.description = description;
            defaultBrowserItem.arrowVisible = true;
            defaultBrowserItem.listener = new SetAsDefaultAction(SettingActivity.this, isDefault);
            this.items.add(defaultBrowserItem);
        }

        // The whole developer block, from the ad-interception switch to the news test switch,
        // appears only when debug_enabled is true; it defaults to false.
        boolean developer = BrowserPrefs.prefs.getBoolean(SettingActivity.this, "debug_enabled", false);
        if (developer) {
            this.items.add(new DividerItem());
            String intercept_ad = getString(one.browser.video.downloader.web.navigation.R.string.setting_intercept_browser_ads);

            boolean interceptAdsEnabled = BrowserPrefs.prefs.getBoolean(SettingActivity.this, "intercept_browser_ad_enabled", false);
            InterceptAdsListener interceptAdsListener = new InterceptAdsListener(SettingActivity.this);
            SwitchItem interceptAdsItem = new SwitchItem(intercept_ad, interceptAdsEnabled, null, interceptAdsListener);

            this.items.add(interceptAdsItem);
            this.items.add(new DividerItem());
            String rate_title = getString(one.browser.video.downloader.web.navigation.R.string.rate);
            TextItem rateItem = new TextItem(rate_title, null);
            rateItem.arrowVisible = true;
            rateItem.listener = new RateStarsAction(SettingActivity.this);
            this.items.add(rateItem);
            this.items.add(new DividerItem());

            String text_rate_model_switch = getString(one.browser.video.downloader.web.navigation.R.string.rate_test_switch);
            boolean test_rate_model = BrowserPrefs.prefs.getBoolean(SettingActivity.this, "test_rate_model", false);
            RateTestModeSwitchListener testRateListener = new RateTestModeSwitchListener(SettingActivity.this);
            SwitchItem rateDetectionItem = new SwitchItem(text_rate_model_switch, test_rate_model, null, testRateListener);
            this.items.add(rateDetectionItem);
            this.items.add(new DividerItem());

            String remove_ads = getString(one.browser.video.downloader.web.navigation.R.string.remove_ads);

            TextItem removeAdsItem = new TextItem(remove_ads, null);
            removeAdsItem.arrowVisible = true;
            removeAdsItem.listener = new RemoveAdsAction(SettingActivity.this);
            this.items.add(removeAdsItem);
            this.items.add(new DividerItem());

            String weather_developer = getString(one.browser.video.downloader.web.navigation.R.string.weather_developer);
            TextItem weatherItem = new TextItem(weather_developer, null);
            weatherItem.arrowVisible = true;
            weatherItem.listener = new WeatherDeveloperAction(SettingActivity.this);
            this.items.add(new DividerItem());
            this.items.add(weatherItem);

            String text_news_service_toggle = getString(one.browser.video.downloader.web.navigation.R.string.news_test_switch);
            // A null preferences object counts as the test service being off.
            SharedPreferences shared = SettingActivity.this.getSharedPreferences("news_config", Context.MODE_PRIVATE);
            boolean newsTestServiceEnabled = shared == null ? false : shared.getBoolean("news_test_service_enable", false);
            io.bidmachine.media3.exoplayer.analytics.NewsTestServiceSwitchListener newsTestListener = new io.bidmachine.media3.exoplayer.analytics.NewsTestServiceSwitchListener(SettingActivity.this);
            SwitchItem newsTestSwitchItem = new SwitchItem(text_news_service_toggle, newsTestServiceEnabled, null, newsTestListener);

            this.items.add(newsTestSwitchItem);
        }

        // Ends the browser section, or the developer block when present, before the vault header.
        this.items.add(new LongClickItem());
        String vault_settings = getString(one.browser.video.downloader.web.navigation.R.string.vt_vault);
        this.items.add(new HeaderItem(vault_settings));

        String vault_lock_string = getString(one.browser.video.downloader.web.navigation.R.string.vt_enable_lock);
        TextItem vaultLockItem = new TextItem(vault_lock_string, "");
        vaultLockItem.arrowVisible = true;
        vaultLockItem.listener = new VaultSettingsAction(SettingActivity.this);
        this.items.add(vaultLockItem);

        this.items.add(new LongClickItem());
        String other = getString(one.browser.video.downloader.web.navigation.R.string.setting_other);
        this.items.add(new HeaderItem(other));

        String change_language = getString(one.browser.video.downloader.web.navigation.R.string.change_language);
        // A null stored language is passed on to UiUtils.getLanguageDisplayName as is, and its
        // result becomes the row's value text.
        String language = BrowserPrefs.prefs.getString(getApplicationContext(), "language", null);
        language = UiUtils.getLanguageDisplayName(language);
        TextItem changeLanguageItem = new TextItem(change_language, language);
        changeLanguageItem.arrowVisible = true;
        changeLanguageItem.listener = new OpenLanguageListener(SettingActivity.this);
        this.items.add(changeLanguageItem);
        this.items.add(new DividerItem());

        String temperature = getString(one.browser.video.downloader.web.navigation.R.string.temperature_unit);
        SharedPreferences sharedPreferences = this.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        // Mode 0 is the default when the preference is unset or the preferences object is null.
        int unitMode = sharedPreferences == null ? 0 : sharedPreferences.getInt("temperature_unit_mode", 0);
        String temperatureUnitDisplay;
        switch (unitMode) {
            case 0:
                temperatureUnitDisplay = getString(one.browser.video.downloader.web.navigation.R.string.defualt);
                break;
            case 1:
                temperatureUnitDisplay = getString(one.browser.video.downloader.web.navigation.R.string.celsius);
                break;
            case 2:
                temperatureUnitDisplay = getString(one.browser.video.downloader.web.navigation.R.string.fahrenheit);
                break;
            // Unknown modes fall back to the same label as mode 0, so the row always shows some
            // text.
            default:
                temperatureUnitDisplay = getString(one.browser.video.downloader.web.navigation.R.string.defualt);
                break;
        }

        TextItem temperatureItem = new TextItem(temperature, temperatureUnitDisplay);
        temperatureItem.arrowVisible = true;
        temperatureItem.listener = new OpenTemperatureUnitListener(SettingActivity.this);
        this.items.add(temperatureItem);
        this.items.add(new DividerItem());

        String setting_share = getString(one.browser.video.downloader.web.navigation.R.string.setting_share);
        TextItem shareItem = new TextItem(setting_share, "");
        shareItem.arrowVisible = true;
        // The share row's click handler is a CaptureController built with this activity.
        shareItem.listener = new CaptureController(SettingActivity.this);
        this.items.add(shareItem);
        this.items.add(new DividerItem());

        String setting_privacy_policy = getString(one.browser.video.downloader.web.navigation.R.string.setting_privacy_policy);
        TextItem privacyPolicyItem = new TextItem(setting_privacy_policy, "");
        privacyPolicyItem.arrowVisible = true;
        privacyPolicyItem.listener = new OpenPrivacyPolicyListener(SettingActivity.this);
        this.items.add(privacyPolicyItem);
        this.items.add(new DividerItem());
        // Reading these static fields makes sure the ad and consent classes are initialized
        Logger2 logger = AdManager.logger;
        Logger2 consentLogger = UmpConsent.LOG;
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(SettingActivity.this);
        // The privacy options row and its divider appear only when the consent SDK reports
        // REQUIRED; every other status hides them.
        if (consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            String privacy_options = getString(one.browser.video.downloader.web.navigation.R.string.privacy_options);
            TextItem privacyOptionsItem = new TextItem(privacy_options, "");
            privacyOptionsItem.arrowVisible = true;
            privacyOptionsItem.listener = new OpenPrivacyOptionsListener(SettingActivity.this);
            this.items.add(privacyOptionsItem);
            this.items.add(new DividerItem());
        }

        String setting_version = getString(one.browser.video.downloader.web.navigation.R.string.setting_version);
        // Unlike the other text rows, arrowVisible is never set here; the row's only action is
        // DeveloperDoorClickListener.
        TextItem versionItem = new TextItem(setting_version, "1.1.4");
        versionItem.listener = new DeveloperDoorClickListener(SettingActivity.this);
        this.items.add(versionItem);

        return this.items;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preference is read only when the activity is created, and FLAG_SECURE is set before
        // the content view, so the whole window is covered from the first frame.
        boolean allowScreenShot = BrowserPrefs.prefs.getBoolean(SettingActivity.this, "allow_screenshot", true);
        if (!allowScreenShot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(one.browser.video.downloader.web.navigation.R.layout.activity_setting);
        TitleBar titleBar = (TitleBar) findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();

        // The title bar is configured between reset() and apply(); the colour and elevation fields
        // on titleBar are assigned before apply() runs.
        configure.reset();
        configure.setTitle(io.bidmachine.R.string.settings);
        configure.setTitleTypeface(TitleBar.TitleMode.View, UserAgent.Fonts.mediumTypeface);
        int colorPrimary = ContextCompat.getColor(SettingActivity.this, one.browser.video.downloader.web.navigation.R.color.text_common_color_first);
        titleBar.titleColor = colorPrimary;
        titleBar.iconColor = ContextCompat.getColor(SettingActivity.this, one.browser.video.downloader.web.navigation.R.color.text_common_color_first);
        configure.setLeftButton(one.browser.video.downloader.web.navigation.R.drawable.ic_vector_back, new NavigationClickListener(SettingActivity.this, 2));
        titleBar.backgroundColor = ContextCompat.getColor(SettingActivity.this, one.browser.video.downloader.web.navigation.R.color.transparent);
        titleBar.elevation = 0.0F;
        configure.apply();
        // Only looked up here; the adapter and layout manager are attached later, in onStart.
        this.settingsList = (RecyclerView) findViewById(one.browser.video.downloader.web.navigation.R.id.rv_setting);
        // Built with this activity and the app_name string, and its result receiver is registered
        // at once so it is active for the activity's whole life.
        this.appUpdater = new PermissionRequester(this, io.bidmachine.R.string.app_name);
        this.appUpdater.registerResultReceiver();
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy so the receiver goes away while the activity is
        // still valid.
        this.appUpdater.unregisterResultReceiver();
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A new adapter and a freshly built list on every start mean the rows show preferences
        // changed elsewhere while this screen was stopped.
        this.settingsAdapter = new SettingsMultiItemAdapter();
        // View types 0 to 5 are each bound to a layout before setNewInstance supplies the data, so
        // every item type already has a layout when rows are bound.
        this.settingsAdapter.registerItemType(0, one.browser.video.downloader.web.navigation.R.layout.item_setting_header);
        this.settingsAdapter.registerItemType(1, one.browser.video.downloader.web.navigation.R.layout.item_setting_switch);
        this.settingsAdapter.registerItemType(2, one.browser.video.downloader.web.navigation.R.layout.item_setting_text);
        this.settingsAdapter.registerItemType(3, one.browser.video.downloader.web.navigation.R.layout.item_setting_end_line);
        this.settingsAdapter.registerItemType(4, one.browser.video.downloader.web.navigation.R.layout.item_setting_dividing_line);
        this.settingsAdapter.registerItemType(5, one.browser.video.downloader.web.navigation.R.layout.item_setting_dividing_line_light);
        List<MultiItemEntity> items = this.buildSettingItems();
        this.settingsAdapter.setNewInstance(items);
        // Vertical and not reversed, so rows appear in the same order buildSettingItems added
        // them.
        this.settingsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.settingsList.setAdapter(this.settingsAdapter);
    }

    /**
     * Confirmation dialog for clearing cookies; nothing is removed until the positive button is
     * pressed.
     */
    public static class ClearCookiesTask extends TipsDialog {
        @Override
        public final void onPositiveClick() {
            FragmentActivity activity = this.getActivity();
            Context context = activity;
            // The instanceof check also fails when the fragment has no activity, because
            // getActivity then returns null, so nothing is cleared in that case.
            if (!(context instanceof SettingActivity)) {
                return;
            }
            Logger2 cookieLog = WebBrowserUtils.log;
            CookieManager cookieManager = CookieManager.getInstance();
            // removeAllCookies works asynchronously and reports its result to the
            // CookieClearCallback.
            cookieManager.removeAllCookies(new CookieClearCallback());
            DispatchRunnable flushTask = new DispatchRunnable(cookieManager, 0);
            // A DispatchRunnable built with the cookie manager and 0 is queued on the shared
            // executor, so it runs off the click handler's thread.
            TaskExecutor.executor.execute(flushTask);
            // The toast is shown at once and does not wait for the removal
            // callback.
            Toast.makeText(context, one.browser.video.downloader.web.navigation.R.string.toast_browser_cookies_cleared, Toast.LENGTH_LONG).show();
            // Logged with a null second argument, so the click event carries no extra parameters.
            EventTracker.getInstance().trackEvent("click_clear_cookies_in_setting", null);
        }
    }

    /**
     * Dialog fragment typed to SettingActivity as its host; it builds a prompt with a single
     * masked text field.
     */
    public static class OpenDoorDialog extends ThemedDialogBuilder.ThemedDialogFragment<SettingActivity> {

        @Override
        public final @NonNull
        Dialog onCreateDialog(Bundle savedInstanceState) {
            // requireActivity throws if the fragment is not attached, so the dialog can only be
            // built while attached.
            MaterialEditText editText = new MaterialEditText(requireActivity());

            editText.setMetTextColor(ContextCompat.getColor(requireActivity(), one.browser.video.downloader.web.navigation.R.color.th_dialog_content_text));
            editText.setHintTextColor(ContextCompat.getColor(requireActivity(), one.browser.video.downloader.web.navigation.R.color.th_text_quaternary));
            // The highlight floating-label mode is set, but the label text is cleared to null, so
            // only the hint shows.
            editText.setFloatingLabel(MaterialEditText.FLOATING_LABEL_HIGHLIGHT);
            editText.setHint("Hello?");
            editText.setFloatingLabelText(null);
            editText.setSingleLine(true);

            // The field spans the dialog width. It
            // uses the dialog's own content padding as margins.
            ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(getResources().getDimensionPixelSize(one.browser.video.downloader.web.navigation.R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(one.browser.video.downloader.web.navigation.R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(one.browser.video.downloader.web.navigation.R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(one.browser.video.downloader.web.navigation.R.dimen.th_dialog_content_padding_vertical));
            editText.setLayoutParams(lp);

            // The password variation masks the typed characters; setSingleLine above keeps the
            // field to one line.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
            builder.message = "Should I open the door for you?";
            builder.contentView = editText;
            // The positive button gets no click listener here, so the dialog itself does nothing
            // with the entered text.
            builder.setPositiveButton(io.bidmachine.R.string.ok, null);
            AlertDialog dialog = builder.create();
            // The show listener is attached before the dialog is returned, so it runs on first
            // display and receives the dialog, this fragment and the text field.
            dialog.setOnShowListener(new DeveloperDoorDialogShowListener(dialog, OpenDoorDialog.this, editText));
            return dialog;
        }
    }
}
