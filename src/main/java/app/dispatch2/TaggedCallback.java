/*
 * Routes many unrelated UI, permission, push and ad callbacks to the object held in target,
 * casting it to the type each method expects. Methods that serve more than one owner switch on tag
 * to pick the branch and the target type; the others never read tag. A target of the wrong type
 * for the method or tag fails with ClassCastException when that method runs. Both fields are
 * final, so each instance stays bound to one owner and one branch for its lifetime.
 */
package app.dispatch2;

import analytics.Analytics;

import dialogs.AlertDialog2;
import app.download.ui.WebBrowserTabFragment;
import app.ui.listener.RenameResultListener;
import app.callback.ImageReaderHolder;
import app.cloudsync.FileItemConverter;
import app.common.ArrayUtils;
import app.camera.impl.ImageReaderProxy;
import app.crashreport.NativeComponent;
import app.crashreport.NativeComponentProxy;
import deferred.DeferredValue;
import deferred.ValueProvider;
import app.dialog.AddRequestDialog;
import app.dialog2.DisplayModeDialog;
import app.dialog.RenameFileDialogFragment;
import app.dialog.click.ActionDispatcher;
import app.download.ui.SettingsAdapter;
import app.download.tasks.DownloadManager2;
import app.file.MimeTypeChecker;
import app.file2.AppUtils;
import weather.GeoRequestParamInfo;
import app.location.LocationHelper;
import app.lifecycle2.Logger2;
import app.log2.PrefsHelper;
import app.lifecycle2.PreferencesHelper;
import app.net.HttpClient;
import app.permission.PermissionRequester;
import app.push.PushManager;
import app.push.TopicStore;
import app.ixvetia.LocaleUtils;
import app.qrscan.CaptureFragment;
import app.dragselect.ActionCallback;
import app.search.OnSearchEngineChangedListener;
import app.settings.AppSettings;
import shortcutmodel.ShortcutItem;
import app.state.ChangeListener;
import cleaner.StorageCleaner;
import app.vault.transfer.ActivityHost;
import app.vault.transfer.CloudProvider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;

import com.applovin.impl.v4;
import com.belrovio.networktraffic.ui.view.SegmentControl;
import com.downloader.db.model.DownloadTaskData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ironsource.M_2;
import com.sollevik.feature.bookmark.ui.activity.BookmarkChooseActivity;
import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlActivity;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.sollevik.feature.browser.ui.view.SearchEnginLayout;
import com.belnorex.security.PasscodeLockActivity;
import com.sollevik.feature.shortcut.ui.activity.SearchShortcutActivity;
import com.sollevik.feature.shortcut.ui.adapter.ShortcutHistoryAdapter;
import com.welvelix.common.ui.fastscroller.FastScroller;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.dialpad.DialPadView;
import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.belnorex.activities.VTImportFilesActivity;

import io.bidmachine.C_2;
import io.bidmachine.Executable;
import io.bidmachine.NetworkConfig;
import io.bidmachine.d0_2;
import io.bidmachine.i0_2;
import io.bidmachine.protobuf.RequestTokenPayload;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.sdk.ContextualData;
import io.bidmachine.protobuf.sdk.Device;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.ArrayList;
import java.util.HashMap;

import permission2.RuntimePermissionHelper;
import contract.AppBackupManagerView;

import one.browser.video.downloader.web.navigation.R;

/**
 * Shared callback for many listener interfaces; {@code tag} selects the branch where one method serves several owners.
 */
public final class TaggedCallback implements SegmentControl.SegmentClickListener, ImageReaderProxy.OnImageAvailableListener,
        WeatherDeveloperActivity.JsonInputCallback, RuntimePermissionHelper.PermissionResultCallback,
        app.permission.PermissionRequester.PermissionResultCallback,
        TitleBar.ButtonClickListener, AlertDialog2.OnConfirmListener, DeferredValue.Callback,
        DialPadView.DialPadListener, LocationHelper.PermissionCallback, OnSearchEngineChangedListener,
        LocationHelper.LocationCallback, ActivityResultCallback, SettingsAdapter.ToggleListener, OnCompleteListener,
        MimeTypeChecker.Listener, ShortcutHistoryAdapter.Listener, HttpClient.HttpClientBuilder, ChangeListener,
        StorageCleaner.CleanCallback, FastScroller.Listener, LazyValue, Executable {

    /**
     * Read only by methods that switch on it. Values with no matching case fall to each switch's
     * default branch.
     */
    public final int tag;

    public final Object target;

    /**
     * The target comes first and the tag second, the reverse of the assignment order below.
     */
    public TaggedCallback(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void onKeyPressed(int keyCode) {

        Logger2 logger2 = PasscodeLockActivity.LOG;

        PasscodeLockActivity passcodeLockActivity = (PasscodeLockActivity) this.target;

        String str = "onCodeDialed";
        // Every key press is logged before it is handled.
        PasscodeLockActivity.LOG.debug(str);


        // Key 100 deletes. Any other value is appended as its decimal digits, so "12" plus 7
        // becomes "127".
        if (keyCode == 100) {
            passcodeLockActivity.onDeletePressed();
        } else {
            // The error is cleared before the length check, so even a key that gets ignored clears
            // it.
            passcodeLockActivity.setErrorMessage(null);
            // In Set mode, input stops at four characters; in other modes this method sets no
            // limit.
            if (passcodeLockActivity.passcodeView.getText().length() < 4
                    || passcodeLockActivity.mode != PasscodeLockActivity.Mode.Set) {

                String str2 = passcodeLockActivity.passcodeView.getText().toString() + keyCode;
                passcodeLockActivity.passcodeView.setText(str2);
            }
        }
    }

    @Override
    public Object apply(Object o1) {
        // Passes the target and the argument to a static helper and returns its result; tag is not
        // read.
        return com.applovin.impl.sdk.ad.b_2.w((com.applovin.impl.sdk.ad.b_2) this.target, (v4) o1);
    }

    @Override
    public void onToggled(Boolean aBoolean) {
        Logger2 logger2 = SettingActivity.LOG;
        SettingActivity settingActivity = (SettingActivity) this.target;

        Context applicationContext = settingActivity.getApplicationContext();
        // Unboxing throws NullPointerException if the toggle passes null.
        boolean isOnlyWifi = aBoolean.booleanValue();
        // The preference is stored before the task is queued on the download manager's executor,
        // so it is already written when that task is submitted.
        AppSettings.Prefs.putBoolean(applicationContext, "is_only_wifi", isOnlyWifi);

        DownloadManager2 downloadManager2 = DownloadManager2.getInstance(settingActivity);
        M_2 task = new M_2(downloadManager2, 7);

        downloadManager2.executor.execute(task);
    }

    public void onShortcutSelected(ShortcutItem shortcutItem) {
        Logger2 logger2 = SearchShortcutActivity.LOG;
        SearchShortcutActivity shortcutActivity = (SearchShortcutActivity) this.target;

        // An already saved shortcut only shows a short toast (duration 0 is Toast.LENGTH_SHORT)
        // and is not added again.
        if (shortcutItem.saved) {
            Toast.makeText(shortcutActivity, shortcutActivity.getString(R.string.shortcut_already_added), 0).show();
        } else {
            shortcutActivity.presenterDelegate.getPresenter().addShortcut(shortcutItem);
        }
    }

    @Override
    public void onActivityResult(Object o1) {
        Object target = this.target;
        // The cast requires the launcher to deliver an ActivityResult.
        ActivityResult activityResult = (ActivityResult) o1;
        // Only tag 13 targets MainActivity. Every other tag treats the target as a
        // WebBrowserTabFragment.
        switch (this.tag) {
            case 13:
                Logger2 logger2 = MainActivity.LOG;
                MainActivity mainActivity = (MainActivity) target;

                // Any other result code does nothing, and the reload is
                // skipped when no current web fragment exists.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Toast.makeText(mainActivity, mainActivity.getString(R.string.page_added_to_home), 0).show();

                    WebBrowserTabFragment homeFragment = mainActivity.getCurrentTabFragment();
                    if (homeFragment != null) {
                        // The URL is read when the result arrives, from whichever tab is current
                        // at that moment.
                        String str = homeFragment.getCurrentPageUrl();
                        // The presenter checks again whether the current page is bookmarked.
                        homeFragment.presenterDelegate.getPresenter().showCaption(str);
                    }
                }
                break;
            default:
                Logger2 homeLogger = WebBrowserTabFragment.LOG;
                ((WebBrowserTabFragment) target).showPromptDialog("wifi_security");
        }
    }

    @Override
    public void execute(Object o1) {
        switch (this.tag) {
            case 26:
                ((RequestTokenPayload.Builder) this.target).setDeviceData((Device.Builder) o1);
                break;
            default:
                // Every other tag passes the ImpressionData builder target and the raw argument to
                // a static helper.
                i0_2.c((ContextualData.ImpressionData.Builder) this.target, o1);
        }
    }

    public void setData(CloudProvider cloudProvider) {
        FileItemConverter fragment = (FileItemConverter) this.target;
        // Overwrites any provider set earlier.
        fragment.cloudProvider = cloudProvider;
    }

    @Override
    public Object get() {
        // Each call computes a fresh value from the target, and this method keeps no cache. Tag 25
        // needs a String target, tag 27 a NetworkConfig, and any other tag a TaskName.
        switch (this.tag) {
            case 25:
                return C_2.b((String) this.target);
            case 27:
                return d0_2.e((NetworkConfig) this.target);
            default:
                return io.bidmachine.ads.networks.adaptiverendering.f_2.d(
                        (Rendering.Phase.Event.Task.TaskName) this.target);
        }
    }

    @Override
    public boolean isImportReady() {
        VTImportFilesActivity importFilesActivity = (VTImportFilesActivity) this.target;
        // Read on each call, so the answer follows the activity's current hasManyFiles value.
        boolean hasBuiltVideoImportGrid = importFilesActivity.hasManyFiles;
        return hasBuiltVideoImportGrid;
    }

    @Override
    public void onAvailable(ValueProvider apiSpec) {
        NativeComponentProxy proxy = (NativeComponentProxy) this.target;

        String logTag = "FirebaseCrashlytics";
        // The message appears only when debug logging is enabled for that
        // tag.
        boolean loggable = Log.isLoggable(logTag, Log.DEBUG);
        if (loggable) {
            Log.d(logTag, "Crashlytics native component now available.", null);
        }

        // The provider is read only after the log, and the component replaces whatever
        // componentRef held before.
        Object value = apiSpec.get();
        NativeComponent nativeComponent = (NativeComponent) value;

        proxy.componentRef.set(nativeComponent);
    }

    @Override
    public void onLocation(GeoRequestParamInfo geoRequestParamInfo) {
        Logger2 logger = WeatherMainActivity.LOG;

        WeatherMainActivity weatherMainActivity = (WeatherMainActivity) this.target;

        WeatherMainActivity.LOG.debug("requestWeatherInfo by location");

        boolean isRequestByIp;
        SharedPreferences sharedPreferences = weatherMainActivity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        // Missing preferences count the same as a stored false.
        if (sharedPreferences == null) {
            isRequestByIp = false;
        } else {
            isRequestByIp = sharedPreferences.getBoolean("is_request_by_ip", false);
        }

        // Example: on a first call with is_request_by_ip stored as true, true is passed even
        // though hasLoaded is still false.
        boolean initialized = weatherMainActivity.hasLoaded;

        // The first call passes false unless request-by-IP is stored as true. Every later call
        // passes true, because hasLoaded is set afterwards.
        weatherMainActivity.requestWeather(geoRequestParamInfo, initialized || isRequestByIp);

        weatherMainActivity.hasLoaded = true;
    }

    @Override
    public void onResult(boolean granted) {
        Logger2 logger2 = WeatherDailyForecastActivity.logger;

        WeatherDailyForecastActivity dailyForecastActivity = (WeatherDailyForecastActivity) this.target;

        // A finishing or destroyed activity returns here, so hasLoaded stays unchanged and no
        // request starts.
        if (dailyForecastActivity.isFinishing() || dailyForecastActivity.isDestroyed()) {
            return;
        }

        ActionDispatcher actionDispatcher;
        if (granted) {
            // On a grant, the activity and a dispatcher built with tag 2 go to
            // permissionRequester.request.
            actionDispatcher = new ActionDispatcher(dailyForecastActivity, 2);
            dailyForecastActivity.permissionRequester.request(dailyForecastActivity, actionDispatcher);
        } else {
            // On a refusal, daily weather is requested with no location and the current hasLoaded
            // value.
            dailyForecastActivity.requestDailyWeather(null, dailyForecastActivity.hasLoaded);
        }

        // Set after either path, so only the first call sees the earlier value of hasLoaded.
        dailyForecastActivity.hasLoaded = true;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        switch (this.tag) {
            case 3:
                Logger2 logger2 = CaptureFragment.LOG;
                CaptureFragment captureFragment = (CaptureFragment) this.target;

                // The event is tracked only on a grant, but the flash reflection help is shown
                // either way.
                if (granted) {
                    Analytics.getInstance().trackEvent("ACT_SuccessGiveAccess", null);
                }

                captureFragment.showAvoidFlashReflectionHelp();
                break;
            case 11:
                // The backup manager's storage permission request: the list loads on a grant, a
                // refusal closes the screen.
                ((AppBackupManagerView) this.target).onStoragePermissionResult(granted);
                break;
            default:
                ((PermissionRequester.PermissionResultCallback) this.target).onPermissionResult(granted);
                break;
        }
    }

    @Override
    public void onSearchEngineChanged(String engine) {
        // Both branches write the same "search_engine" key. Only the layout branch also keeps
        // searchEngine and notifies its listener when one is set.
        switch (this.tag) {
            case 9:
                IncognitoEditUrlActivity incognitoEditUrlActivity = (IncognitoEditUrlActivity) this.target;

                AppSettings.Prefs.putString(incognitoEditUrlActivity, "search_engine", engine);
                // Here the icon is updated straight from the argument.
                incognitoEditUrlActivity.updateSearchEngineIcon(engine);
                break;
            default:
                SearchEnginLayout layout = (SearchEnginLayout) this.target;
                // The field is set first; the stored value is then read back from it.
                layout.searchEngine = engine;
                AppSettings.Prefs.putString(layout.getContext(), "search_engine", layout.searchEngine);
                layout.updateSearchEngineIcon();
                ActionCallback listener = layout.engineChangeListener;
                if (listener != null) {
                    // The change is reported through the listener's onCancel method.
                    listener.onCancel();
                }
                break;
        }
    }

    @Override
    public void onConfirm(AlertDialog2 alertDialog2) {
        ActivityHost hostActivity = (ActivityHost) this.target;

        // Opens the system folder picker. The chosen tree comes back to the holder's
        // onActivityResult under request code 3.
        Intent onAddFilesAction = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");

        hostActivity.holder.startActivityForResult(onAddFilesAction, 3);
    }

    @Override
    public void onComplete(Task task) {
        PushManager manager = (PushManager) this.target;

        Logger2 logger2 = PushManager.LOG;
        String valueTimeCost = "getToken complete, isSuccessful: " + task.isSuccessful();

        logger2.debug(valueTimeCost);
        // A failed task skips only the token update; the topic refresh below still runs.
        if (task.isSuccessful()) {
            // The unchecked cast requires the task result to be a String.
            String token = (String) task.getResult();
            // A successful but empty or null token is not passed on.
            if (!TextUtils.isEmpty(token)) {
                manager.onNewToken(token);
            }
        }

        logger2.debug("==> updatePushUserProperties");

        Context context = manager.context;
        ArrayList oldTopics = TopicStore.loadUnsubscribeTopics(context);


        // Retries unsubscribing from topics saved after earlier failures, skipping empty entries.
        if (oldTopics.size() > 0) {
            StringBuilder sb = new StringBuilder("Unsubscribe last failed topic, ");
            String message = sb.append("size: ").append(oldTopics.size()).toString();
            logger2.debug(message);

            // The unchecked cast assumes the stored list holds strings.
            for (String strFail : (ArrayList<String>) oldTopics) {
                if (TextUtils.isEmpty(strFail)) {
                    continue;
                }
                manager.unsubscribeTopic(strFail);
            }
            // The list is read again from the store after the retries. It is written back only if
            // an empty entry was removed, and remove drops just the first such entry.
            ArrayList unsubTopics = TopicStore.loadUnsubscribeTopics(context);

            boolean flag = unsubTopics.remove("");
            if (flag) {
                TopicStore.saveUnsubscribeTopics(context, unsubTopics);
            }
        }

        // all_users is subscribed on every completion, whether the token task succeeded or not.
        manager.subscribeTopic("all_users");

        // The license state is fixed here: pro is always left and free is always joined.
        logger2.debug("==> refreshLicenseSubscribeStatus, isPro:false");
        manager.unsubscribeTopic("license_pro");
        manager.subscribeTopic("license_free");

        // The country code is lowercased before normalizeLanguage maps it to the region used in
        // the topic.
        String countryOrigin = AppUtils.getCountryCode(context).toLowerCase();

        String countryCode = LocaleUtils.normalizeLanguage(context, countryOrigin);

        String lang = LocaleUtils.getLanguageCode(context);

        // getLocaleTopic's result is held in timeTag and becomes the locale_id topic below.
        String timeTag = manager.getLocaleTopic();

        StringBuilder sb2 = new StringBuilder("refreshLanguageRegionLocaleTopics. ");

        String countryLog = sb2.append("originRegion: ").append(countryOrigin)
                .append(", region: ").append(countryCode)
                .append(", lan: ").append(lang)
                .append(", localeId: ").append(timeTag).toString();


        logger2.debug(countryLog);


        // Region, language, locale and timezone each follow one pattern: leave the stored topic
        // only when it is non-empty and differs, always subscribe to the new one, then store it.
        // Example: stored region_us and a new region_de unsubscribes region_us, subscribes
        // region_de and saves it; on a first run nothing is stored, so only the subscribe happens.
        String regionTag = "region_" + countryCode;
        PreferencesHelper prefsHelper = TopicStore.prefs;
        // A missing stored topic reads as an empty string, which the check below treats as nothing
        // to leave.
        String oldRegionTag = prefsHelper.getString(context, "dc_region", "");

        StringBuilder sb3 = new StringBuilder("regionTopic: ");
        String logCountry = sb3.append(regionTag).append(", oldRegionTopic: ").append(oldRegionTag).toString();

        logger2.debug(logCountry);


        boolean isCountryEmpty = TextUtils.isEmpty(oldRegionTag);
        boolean countrySame = regionTag.equals(oldRegionTag);

        if (!isCountryEmpty && !countrySame) {
            manager.unsubscribeTopic(oldRegionTag);
        }

        // An unchanged topic is still subscribed again on every run.
        manager.subscribeTopic(regionTag);

        prefsHelper.putString(context, "dc_region", regionTag);


        StringBuilder sb4 = new StringBuilder("lang");
        // Example: language code en yields lang_en.
        String languageTag = sb4.append("_").append(lang).toString();

        // Same TopicStore.prefs object as prefsHelper above.
        PreferencesHelper prefsHelper2 = TopicStore.prefs;
        String oldLanguageTag = prefsHelper2.getString(context, "dc_language", "");


        String logLanguage = "languageTopic: " + languageTag + ", oldLanguageTopic: " + oldLanguageTag;

        logger2.debug(logLanguage);


        boolean languageEmpty = TextUtils.isEmpty(oldLanguageTag);
        boolean languageSame = languageTag.equals(oldLanguageTag);

        if (!languageEmpty && !languageSame) {
            manager.unsubscribeTopic(oldLanguageTag);
        }

        manager.subscribeTopic(languageTag);

        prefsHelper2.putString(context, "dc_language", languageTag);

        StringBuilder sb5 = new StringBuilder("locale_id");
        // Example: a locale topic value X yields locale_id_X.
        String languageLocaleTag = sb5.append("_").append(timeTag).toString();

        String oldLocaleTag = prefsHelper2.getString(context, "dc_locale", "");

        String localLocale = "localeTopic: " + languageLocaleTag + ", oldLocaleTopic: " + oldLocaleTag;

        logger2.debug(localLocale);


        boolean localeEmpty = TextUtils.isEmpty(oldLocaleTag);
        boolean localeCompare = languageLocaleTag.equals(oldLocaleTag);

        if (!localeEmpty && !localeCompare) {
            manager.unsubscribeTopic(oldLocaleTag);
        }

        manager.subscribeTopic(languageLocaleTag);

        prefsHelper2.putString(context, "dc_locale", languageLocaleTag);


        logger2.debug("==> refreshTimezoneTopics");

        // The timezone tag is used as the topic as returned, with no prefix added.
        String timeZoneTag = LocaleUtils.getTimeZoneTag();

        PreferencesHelper timePrefsHelper = TopicStore.prefs;

        String oldTimeZoneTag = timePrefsHelper.getString(context, "dc_timezone", "");
        String timezoneLog = "timezoneTopic: " + timeZoneTag + ", oldTimezoneTopic: " + oldTimeZoneTag;


        logger2.debug(timezoneLog);

        boolean timezoneEmpty = TextUtils.isEmpty(oldTimeZoneTag);

        boolean timeZone = timeZoneTag.equals(oldTimeZoneTag);

        if (!timezoneEmpty && !timeZone) {
            manager.unsubscribeTopic(oldTimeZoneTag);
        }

        manager.subscribeTopic(timeZoneTag);

        timePrefsHelper.putString(context, "dc_timezone", timeZoneTag);

        // Build.MANUFACTURER is read once and reused for both the topic and the tracking event.
        String manufacture = Build.MANUFACTURER;

        String manufactureTopics;

        // A null manufacturer skips the topic, and only the log line records it.
        if (manufacture != null) {
            StringBuilder builder = new StringBuilder("manufacture_");

            String manufacturer;

            if (TextUtils.isEmpty(manufacture)) {
                // An empty manufacturer leaves this null, and StringBuilder appends the text
                // "null", giving the topic manufacture_null.
                manufacturer = null;
            } else {
                String localManufacture = manufacture.toLowerCase().trim();

                // Brand variants are collapsed to one topic per brand
                boolean startsWith = localManufacture.startsWith("infinix");
                if (startsWith) {
                    manufacturer = "infinix";
                } else {
                    // Example: "TECNO Mobile " becomes "tecno mobile", matches the tecno prefix
                    // and yields manufacture_tecno. Infinix is tested first.
                    boolean matchesTecno = localManufacture.startsWith("tecno");
                    if (matchesTecno) {
                        manufacturer = "tecno";
                    } else {
                        manufacturer = localManufacture;
                    }
                }

            }

            String name = builder.append(manufacturer).toString();

            logger2.debug("Subscribe to manufacture topic: " + name);
            manager.subscribeTopic(name);

        } else {
            logger2.debug("Fail to get manufacture");
        }

        // context is read again from the same manager field used above.
        context = manager.context;

        // The user info event is sent only while the stored flag is false. The flag is set only
        // after trackEvent returns.
        boolean bool = prefsHelper.getBoolean(context, "has_tracked_push_user_info", false);
        if (!bool) {

            HashMap hashMap = new HashMap();
            if (manufacture != null) {
                // Unlike the topic, this value is lowercased but not trimmed or collapsed to a
                // brand, and a null manufacturer is recorded as None.
                manufactureTopics = manufacture.toLowerCase();
            } else {
                logger2.debug("Fail to get manufacture");
                manufactureTopics = "None";
            }
            hashMap.put("manufacture", manufactureTopics);

            String timezoneTag = LocaleUtils.getLanguageCode(context);
            String countryRegion = AppUtils.getCountryCode(context).toLowerCase();
            String regionCode = LocaleUtils.normalizeLanguage(context, countryRegion);
            String localLocale2 = manager.getLocaleTopic();
            String timezoneTag2 = LocaleUtils.getTimeZoneTag();

            // The lang entry holds the language code. Every value here is recomputed rather than
            // reused from the topics above.
            hashMap.put("lang", timezoneTag);
            hashMap.put("region", regionCode);
            hashMap.put("locale_id", localLocale2);
            hashMap.put("timezone", timezoneTag2);

            hashMap.put("license", "free");

            Analytics.getInstance().trackEvent("track_push_user", hashMap);

            prefsHelper.putBoolean(context, "has_tracked_push_user_info", true);
        }

        // ready is set before the queued topics are flushed. Pending subscribes go through the
        // static subscribeToTopic and pending unsubscribes through the instance method. Each list
        // is cleared only after its loop.
        manager.ready = true;

        if (!manager.pendingSubscribeTopics.isEmpty()) {
            for (String topic : manager.pendingSubscribeTopics) {
                PushManager.subscribeToTopic(topic);
            }

            manager.pendingSubscribeTopics.clear();
        }
        if (!manager.pendingUnsubscribeTopics.isEmpty()) {
            for (String topic : manager.pendingUnsubscribeTopics) {
                manager.unsubscribeTopic(topic);
            }
            manager.pendingUnsubscribeTopics.clear();
        }
    }

    @Override
    public void onClick(View view) {
        switch (this.tag) {
            case 4:

                BookmarkChooseActivity bookmarkChooseActivity = (BookmarkChooseActivity) this.target;

                // Shows the create-folder dialog, then listens for its request_add result with the
                // activity as lifecycle owner. Registering again replaces an earlier listener for
                // that key.
                AddRequestDialog addRequestDialog = new AddRequestDialog();
                String folderDialogTag = "CreateFolderDialogFragment";
                bookmarkChooseActivity.showDialogFragment(addRequestDialog, folderDialogTag);

                FragmentManager fragmentManager = bookmarkChooseActivity.getSupportFragmentManager();
                String addRequestKey = "request_add";
                fragmentManager.setFragmentResultListener(addRequestKey, bookmarkChooseActivity,
                        new io.bidmachine.v_2(bookmarkChooseActivity));
                break;
            case 12:

                DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) this.target;

                String dialogTag = "DisplayModeDialogFragment";
                // The current display mode is passed to the dialog as its ordinal.
                downloadManagerActivity.showDialogFragment(
                        DisplayModeDialog.newInstance(ArrayUtils.ordinal(downloadManagerActivity.displayMode)), dialogTag);
                break;
            default:

                Logger2 logger2 = DownloadTaskVideoPlayerActivity.LOG;

                DownloadTaskVideoPlayerActivity downloadTaskVideoPlayerActivity = (DownloadTaskVideoPlayerActivity) this.target;

                // Playback stops before the null check, so it stops even when no task is current
                // and no dialog opens.
                downloadTaskVideoPlayerActivity.stopPlayback();

                DownloadTaskData downloadTaskData = downloadTaskVideoPlayerActivity.getCurrentTaskData();
                if (downloadTaskData != null) {
                    String renameDialogTag = "RenameFileDialogFragment";
                    downloadTaskVideoPlayerActivity.showDialogFragment(
                            RenameFileDialogFragment.newInstance(downloadTaskData.getFileName()), renameDialogTag);

                    FragmentManager fragmentManager2 = downloadTaskVideoPlayerActivity.getSupportFragmentManager();
                    String renameRequestKey = "request_rename";

                    // The result listener is bound to the task data captured here, not to whatever
                    // task is current when the rename returns.
                    fragmentManager2.setFragmentResultListener(renameRequestKey, downloadTaskVideoPlayerActivity,
                            new RenameResultListener(downloadTaskVideoPlayerActivity, downloadTaskData));
                }
                break;
        }
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        ImageReaderHolder holder = (ImageReaderHolder) this.target;
        // Holding holder.lock serializes image handling with any other code that synchronizes on
        // the same lock.
        synchronized (holder.lock) {
            holder.handleImage(imageReaderProxy);
        }
    }

    @Override
    public void onJsonSubmitted(String str) {

        WeatherDeveloperActivity weatherDeveloperActivity = (WeatherDeveloperActivity) this.target;

        // Both writes go to the private weather_config file that onLocation also reads.
        SharedPreferences sharedPreferences = weatherDeveloperActivity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;

        SharedPreferences.Editor editor1;
        // Null preferences skip the write without error.
        if (sharedPreferences == null) {
            editor1 = null;
        } else {
            editor1 = sharedPreferences.edit();
        }

        if (editor1 != null) {
            // The submitted text is stored as is under daily_weather_info, with no parsing here.
            editor1.putString("daily_weather_info", str);
            editor1.apply();
        }

        // The timestamp is wall-clock milliseconds taken after the JSON apply. The two apply calls
        // commit separately, so the text and its time are not saved as one unit.
        long currentTimeMillis = System.currentTimeMillis();

        SharedPreferences sharedPreferences2 = weatherDeveloperActivity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);

        if (sharedPreferences2 != null) {
            editor = sharedPreferences2.edit();
        }

        if (editor != null) {
            editor.putLong("update_daily_weather_time", currentTimeMillis);
            editor.apply();
        }
    }
}
