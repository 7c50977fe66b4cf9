/*
 * Adapts one object to many single-method callback interfaces: each instance holds a target and a
 * kind, and each interface method casts target to the type that method expects and then acts on it
 * or forwards to it. Methods that serve several callers switch on kind, and the rest ignore it.
 * One class thus handles UI clicks, activity results, ad-SDK hooks, player listener events, task
 * continuations and future completers. Because target is typed Object, an instance works only when
 * its target type and kind match the method the caller invokes; a mismatch fails with
 * ClassCastException at call time.
 */
package app.dispatch;

import app.compat.MapBuilder;


import app.callback.DispatchingListener;


import app.dialog.click.HelpDialogFragment;

import app.ui.DownloadListAdapter;
import app.download.ui.SettingsAdapter;

import app.download.view.DownloadTaskView;

import app.dialog.FingerprintTipDialog;

import app.download.ui.DeleteConfirmDialog;
import app.download.ui.DownloadingListFragment;
import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.AllLocalVideoFolderTabFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentManager;

import com.applovin.impl.g4_2;
import com.applovin.impl.v4;
import com.applovin.mediation.adapter.MaxAdapter;
import com.downloader.db.model.DownloadTaskData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.sollevik.feature.browser.ui.presenter.DownloadTaskPhotoViewPresenter;
import com.belnorex.security.PasscodeLockActivity;
import com.welvelix.common.ui.fastscroller.FastScroller;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.weathercore.data.model.CombinedWeatherInfo;
import com.welvelix.common.weathercore.data.model.CombinedWeatherResponseInfo;
import com.welvelix.common.weathercore.data.model.DailyWeatherInfo;
import com.welvelix.common.weathercore.data.model.RealTimeWeatherInfo;
import com.welvelix.common.weathercore.data.model.WeatherBackgroundImageInfo;
import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.belnorex.activities.VTSettingsActivity;
import com.belnorex.activities.VaultActivity;

import io.bidmachine.ads.networks.gam_dynamic.WaterfallLoader;
import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecInfo;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil;
import io.bidmachine.media3.exoplayer.s_2;
import io.bidmachine.media3.exoplayer.z_2;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.sdk.ContextualData;
import io.bidmachine.protobuf.sdk.Device;
import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.model.PrivacySheetParams;
import io.bidmachine.util.Executable;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.concurrent.CountDownLatch;

import app.browser.util.AnalyticsHelper;
import app.browser.util.UiUtils;
import app.browser.util.PinManager;

import app.download.tasks.DownloadManager2;

import app.applock.LockManager;

import app.bookmarks.FolderListAdapter;

import app.player.RemotePlayer;

import app.ui3.StoragePermissionActivity;

import analytics.Analytics;

import app.settings.AppSettings;

import androidx.activity.result.ActivityResultCallback;

import fingerprint.FingerprintAuthenticator;

import biometric.FingerprintSupport;

import cast.Consumer2;
import app.cast.core.ResultCallback;


import app.listeners.ListenerCallback;

import mapping.Mapper;

import permission2.RuntimePermissionHelper;

import app.state.ChangeListener;

import app.weather.JsonParser;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import one.browser.video.downloader.web.navigation.R;

/**
 * Routes many callback interfaces to their targets; {@code kind} selects the target's handler.
 */
public final class CallbackDispatcher implements
        CallbackToFutureAdapter.Resolver, ListenerCallback.Listener, WeatherDeveloperActivity.JsonInputCallback,
        HelpDialogFragment.HelpHost, FolderListAdapter.FolderClickListener, Mapper,
        ActivityResultCallback, Continuation, TitleBar.ButtonClickListener, SettingsAdapter.ToggleListener, Executable,
        FastScroller.Callback, DownloadManager2.Callback,
        RuntimePermissionHelper.PermissionResultCallback, MaxAdapter.OnCompletionListener,
        ChangeListener, Consumer2, ResultCallback, io.bidmachine.Executable, LazyValue,
        ListenerSet.Event, MediaCodecUtil.ScoreProvider {

    /**
     * Receiver of every callback; each method casts it to its own expected type, so the creator
     * must pair the target with the interface the instance is handed to.
     */
    public final Object target;
    /**
     * Read only by onClick, onActivityResult, invoke, get and execute to choose a branch; every
     * other method ignores it. Each of those switches sends unlisted kinds to its default branch.
     */
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Kind 8 logs "resume_all" first, so the event is sent even when the visible fragment
            // is not the downloading list, or its adapter is null and nothing else happens.
            case 8:
                DownloadManagerActivity activity = (DownloadManagerActivity) target;
                Analytics.getInstance().logEvent("resume_all", null);
                if (activity.getCurrentFragment() instanceof DownloadingListFragment) {
                    DownloadingListFragment fragment = (DownloadingListFragment) activity.getCurrentFragment();
                    DownloadListAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        // Every task id from the adapter goes to the presenter's showSelected in
                        // one array.
                        long[] ids = adapter.collectTaskIds();
                        fragment.presenterDelegate.getPresenter().showSelected(ids);
                    }
                }
                return;
            case 13:
                DownloadTaskVideoPlayerActivity playerActivity = (DownloadTaskVideoPlayerActivity) target;
                // Playback stops before the task is checked, so it stops even when there is no
                // current task and no dialog follows.
                playerActivity.stopPlayback();
                DownloadTaskData data = playerActivity.getCurrentTaskData();
                if (data != null) {
                    DeleteConfirmDialog dialog = DeleteConfirmDialog.newInstance(playerActivity);
                    FragmentManager supportFragmentManager = playerActivity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.add(dialog, "DeleteDownloadingTaskDialogFragment");
                    transaction.commit();
                    // The listener captures the task data read at click time, so the result
                    // delivered on "request_key_delete_download_task" acts on the task shown when
                    // the button was pressed.
                    playerActivity.getSupportFragmentManager()
                            .setFragmentResultListener("request_key_delete_download_task", playerActivity,
                                    new app.dispatch4.CallbackDispatcher(2, playerActivity, data));
                }
                return;
            default:
                // Every kind other than 8 and 13 lands here, so such instances need a
                // VaultActivity target.
                VaultActivity vaultActivity = (VaultActivity) target;
                vaultActivity.startActivity(new Intent(vaultActivity, VTSettingsActivity.class));
                // Zero for both animations turns off the enter and exit transition into the
                // settings screen.
                vaultActivity.overridePendingTransition(0, 0);
                return;
        }
    }


    @Override
    public Object apply(Object obj) {
        // Forwards the target and the argument, cast to v4, to the static helper h and returns its
        // result unchanged.
        com.applovin.impl.sdk.ad.b_2 ad = (com.applovin.impl.sdk.ad.b_2) target;
        return com.applovin.impl.sdk.ad.b_2.h(ad, (v4) obj);

    }

    @Override
    public void onJsonSubmitted(String str) {
        final WeatherDeveloperActivity activity = (WeatherDeveloperActivity) target;
        JsonParser jsonParser = activity.holder;
        // A parse result of null or without data stores nothing. Each of the three parts below is
        // stored on its own, so a response may update only some of them.
        CombinedWeatherResponseInfo info = jsonParser.fromJson(CombinedWeatherResponseInfo.class, str);
        if (info != null && info.getData() != null) {
            CombinedWeatherInfo data = info.getData();
            RealTimeWeatherInfo realTimeWeatherInfo = data.getRealTimeWeatherInfo();
            DailyWeatherInfo dailyWeatherInfo = data.getDailyWeatherInfo();
            WeatherBackgroundImageInfo backgroundImageInfo = data.getWeatherBackgroundImageInfo();
            Gson gson = jsonParser.gson;
            if (realTimeWeatherInfo != null) {
                // A null serialization is stored as an empty string rather than skipped.
                String json = gson.toJson(realTimeWeatherInfo);
                if (json == null) {
                    json = "";
                }
                // Each write uses apply(), so it is asynchronous and not
                // confirmed here.
                SharedPreferences prefs = activity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
                // A null preferences object or editor skips the write silently.
                SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                if (editor != null) {
                    editor.putString("real_time_weather_info", json);
                    editor.apply();
                }
                // The timestamp goes through a second editor and its own apply, so the value and
                // its time are separate commits rather than one.
                long now = System.currentTimeMillis();
                SharedPreferences timePrefs = activity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor timeEditor = timePrefs == null ? null : timePrefs.edit();
                if (timeEditor != null) {
                    timeEditor.putLong("update_real_time_weather_time", now);
                    timeEditor.apply();
                }
            }
            if (dailyWeatherInfo != null) {
                String json = gson.toJson(dailyWeatherInfo);
                if (json == null) {
                    json = "";
                }
                SharedPreferences prefs = activity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                if (editor != null) {
                    editor.putString("daily_weather_info", json);
                    editor.apply();
                }
                long now = System.currentTimeMillis();
                SharedPreferences timePrefs = activity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor timeEditor = timePrefs == null ? null : timePrefs.edit();
                if (timeEditor != null) {
                    timeEditor.putLong("update_daily_weather_time", now);
                    timeEditor.apply();
                }
            }
            // The background image part gets no update-time entry, unlike the real-time and daily
            // parts.
            if (backgroundImageInfo != null) {
                String json = gson.toJson(backgroundImageInfo);
                if (json == null) {
                    json = "";
                }
                SharedPreferences prefs = activity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                if (editor != null) {
                    editor.putString("weather_background_image_info", json);
                    editor.apply();
                }
            }
        }
    }

    @Override
    public Object then(Task task) {
        // The task is never inspected, so the latch counts down whether it succeeded or failed;
        // the continuation's result is always null.
        CountDownLatch countDownLatch = (CountDownLatch) target;
        countDownLatch.countDown();
        return null;
    }

    @Override
    public void onComplete() {
        DownloadTaskPhotoViewPresenter presenter = (DownloadTaskPhotoViewPresenter) target;
        // A null view makes this a no-op.
        DownloadTaskView view = (DownloadTaskView) presenter.view;
        if (view != null) {
            view.showTaskEmpty();
        }
    }

    @Override
    public void onCompletion(MaxAdapter.InitializationStatus status, String str) {
        // Passes the loader, status and message straight to a static helper in the mediation
        // package.
        g4_2 loader = (g4_2) target;
        com.applovin.impl.mediation.e_2.b(loader, status, str);

    }

    @Override
    public void onPermissionResult(boolean bl) {
        StoragePermissionActivity perActivity = (StoragePermissionActivity) target;
        // The boolean is passed on unchanged; the activity decides what a grant or denial means.
        perActivity.handleStoragePermissionResult(bl);
    }


    @Override
    public boolean hasMoreItems() {
        AllLocalVideoFolderTabFragment fragment = (AllLocalVideoFolderTabFragment) target;
        // Reads the fragment's field directly, so the scroller sees whatever value the fragment
        // last set.
        return fragment.hasMoreItems;
    }

    @Override
    public int getScore(Object o) {
        // The target is the format being matched and the argument the candidate codec; the score
        // comes from the static helper b.
        Format format = (Format) target;
        return MediaCodecUtil.b(format, (MediaCodecInfo) o);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        CameraControlUpdater controlUpdater = (CameraControlUpdater) target;
        // The completer is not resolved here; it goes with the updater to a kind-0
        // RunnableDispatcher queued on the updater's executor.
        RunnableDispatcher runnable = new RunnableDispatcher(0, controlUpdater, completer);
        controlUpdater.executor.execute(runnable);
        // CallbackToFutureAdapter uses the returned value only as a debug label for the future.
        return "addCaptureRequestOptions";
    }

    public void openDailyForecast() {
        // Not part of any implemented interface, so callers invoke it directly. It logs, then
        // starts the daily forecast with is_request_refresh set to false.
        WeatherMainActivity activity = (WeatherMainActivity) target;
        WeatherMainActivity.LOG.debug("closed enter daily forecast page interstitial ad in weather main page");
        Intent intent = new Intent(activity, WeatherDailyForecastActivity.class);
        intent.putExtra("is_request_refresh", false);
        activity.startActivity(intent);
    }


    @Override
    public void onActivityResult(Object obj) {
        // The cast happens before the kind is checked, so every branch expects an ActivityResult
        // argument.
        ActivityResult activityResult = (ActivityResult) obj;
        switch (kind) {
            case 5: {
                PasscodeLockActivity codeLockActivity = (PasscodeLockActivity) target;
                // Any other result leaves the passcode unsaved and the
                // activity open.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // The pin is saved before the fingerprint check, so it persists whether or not
                    // the tip dialog is shown.
                    new PinManager(codeLockActivity).savePin(codeLockActivity.newPin);
                    boolean canUseFingerprint = false;
                    // The tip is offered only while its shown flag is unset and fingerprint
                    // hardware is available. It also needs at least one enrolled fingerprint.
                    // The flag is the one FingerprintTipDialog sets when it is shown.
                    if (!AppSettings.prefs.getBoolean(codeLockActivity, "has_show_set_fingerprint_tip", false)
                            && LockManager.getInstance(codeLockActivity).settings.fingerprintSupport.isSupported()) {
                        FingerprintSupport hardware = LockManager.getInstance(codeLockActivity).settings.fingerprintSupport;
                        try {
                            // An exception from fetching the manager or checking enrollment is
                            // logged below and leaves canUseFingerprint false.
                            FingerprintManager manager = FingerprintSupport.getManager(hardware.context);
                            canUseFingerprint = manager != null && manager.hasEnrolledFingerprints();
                        } catch (Exception e) {
                            FingerprintAuthenticator.LOG.error(null, e);
                        }
                    }
                    if (canUseFingerprint) {
                        codeLockActivity.showDialogFragment(new FingerprintTipDialog(), "SetFingerprintVerificationDialogFragment");
                        codeLockActivity.getSupportFragmentManager()
                                .setFragmentResultListener("request_key", codeLockActivity,
                                        new DispatchingListener(codeLockActivity, 3));
                        // Returning without setResult or finish keeps the passcode activity open;
                        // the kind-3 DispatchingListener registered on "request_key" receives the
                        // dialog's result.
                        return;
                    }
                    // With no usable fingerprint the activity closes at once with RESULT_OK.
                    codeLockActivity.setResult(Activity.RESULT_OK);
                    codeLockActivity.finish();
                }
                return;
            }
            case 10: {
                SetAsDefaultActivity setAsDefault = (SetAsDefaultActivity) target;
                SetAsDefaultActivity.LOG.debug("Set as default browser, activity result:"
                        + activityResult.getResultCode() + ", data:" + activityResult.getData());
                // The result code is only logged; success is judged by asking whether this app is
                // now the default browser.
                if (UiUtils.isDefaultBrowser(setAsDefault)) {
                    // The success event is sent only when a non-empty source was recorded.
                    if (!TextUtils.isEmpty(setAsDefault.source)) {
                        AnalyticsHelper.getInstance();
                        AnalyticsHelper.sendDefaultBrowserSuccessEvent(setAsDefault.source);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("result_action", "has_set_as_default_browser");
                    setAsDefault.setResult(Activity.RESULT_OK, intent);
                    // Duration 1 is Toast.LENGTH_LONG; the 0 used in the default branch is
                    // LENGTH_SHORT.
                    Toast.makeText(setAsDefault, setAsDefault.getString(R.string.set_default_browser_done), 1).show();
                    SetAsDefaultActivity.LOG.debug("Default browser granted");
                    setAsDefault.finish();
                } else {
                    // Time since the prompt was shown, on the monotonic clock. Example:
                    // lastPromptTime 10,000 and now 10,300 give 300, under 500, so the
                    // default-apps settings screen opens; now 10,900 gives 900 and only the
                    // failure toast shows. The log text ties the fast return to the "Not Show
                    // Again" choice.
                    long interval = SystemClock.elapsedRealtime() - setAsDefault.lastPromptTime;
                    MapBuilder.logWithValue("Default browser not granted, interval:", interval, SetAsDefaultActivity.LOG);
                    if (interval < 500L) {
                        SetAsDefaultActivity.LOG.debug("Has chosen \"Not Show Again\", start backup authorized");
                        Intent intent = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
                        setAsDefault.defaultBrowserLauncher.launch(intent);
                    } else {
                        Toast.makeText(setAsDefault, setAsDefault.getString(R.string.set_default_browser_failed), 1).show();
                    }
                }
                return;
            }
            case 9:
                MainActivity mainActivity = (MainActivity) target;
                // The activity result is ignored; the presenter is always told to show info with
                // null.
                mainActivity.presenterDelegate.getPresenter().showInfo(null);
                return;
            default:
                // All kinds other than 5, 10 and 9 reach this branch.
                AllLocalVideoListTabFragment fragment = (AllLocalVideoListTabFragment) target;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // Resumes with the file name and path saved on the fragment before launching.
                    // A cancelled launch only shows a short toast.
                    fragment.presenterDelegate.getPresenter().showNamedValue(fragment.fileName, fragment.filePath);
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.permission_request_cancelled), 0).show();
                }
                return;
        }
    }


    @Override
    public void invoke(Object obj) {
        switch (kind) {
            case 1:
                // Kind 1 uses the exoplayer2 listener type, while kind 27 uses the media3
                // Player.Listener; the two are different interfaces.
                com.google.android.exoplayer2.Player.Listener listener = (com.google.android.exoplayer2.Player.Listener) obj;
                listener.onMetadata((Metadata) target);
                return;
            case 27:
                z_2 player = (z_2) target;
                Player.Listener playerListener = (Player.Listener) obj;
                s_2.i(player, playerListener);
                return;
            default:
                // Every other kind treats the target as the event time and hands it with the
                // listener to the collector's static helper x.
                AnalyticsListener listener3 = (AnalyticsListener) obj;
                AnalyticsListener.EventTime time3 = (AnalyticsListener.EventTime) target;
                DefaultAnalyticsCollector.x(time3, listener3);
                return;
        }
    }

    /** A cast device's answer (CastController's callbacks): the same as accept. */
    @Override
    public void onResult(Object obj) {
        accept(obj);
    }

    @Override
    public void accept(Object obj) {
        // Both accept and onResult end here, so each caller must pass a Long or the cast throws
        // ClassCastException.
        Long l2 = (Long) obj;
        RemotePlayer player = (RemotePlayer) target;
        // The paused position is where RemotePlayer.resume plays on from.
        player.position = l2;

    }

    @Override
    public Object get() {
        switch (kind) {
            case 24:
                // Kind 24 derives the value from the orientation; every other kind delegates to
                // the waterfall loader's static helper.
                Rendering.Orientation orientation = (Rendering.Orientation) target;
                return io.bidmachine.ads.networks.adaptiverendering.f_2.b(orientation);
            default:
                WaterfallLoader waterfallLoader = (WaterfallLoader) target;
                return WaterfallLoader.a(waterfallLoader);

        }
    }

    @Override
    public void execute(Object obj) {
        switch (kind) {
            case 12:
                PrivacySheetParams params = (PrivacySheetParams) target;
                AdView.b_2.a((AdView) obj, params);
                return;
            case 22:
                // Unboxing means a null argument throws NullPointerException in kinds 22 and 23.
                boolean isMute = (Boolean) obj;
                ((Device.Builder) target).setRingmute(isMute);
                return;
            case 23:
                float wp = (Float) obj;
                ((ContextualData.ImpressionData.Builder) target).setWp(wp);
                return;
            default:
                // Every other kind passes the string and the target to the static helper a.
                String value = (String) obj;
                MraidAdView.e_2.a((MraidAdView.e_2) target, value);
        }
    }

    @Override
    public void onToggled(Boolean opened) {
        SettingActivity activity = (SettingActivity) target;
        // Unboxing a null Boolean would throw NullPointerException before anything is written.
        boolean enabled = opened;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("news_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        if (sharedPreferences == null) {
            editor = null;
        } else {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            // The flag lives in the "news_config" file, apart from the weather settings, and is
            // written asynchronously through apply.
            editor.putBoolean("news_test_service_enable", enabled);
            editor.apply();
        }
    }
}
