/*
 * Bridges many unrelated callback interfaces to a single target object. Each callback casts target
 * to the one type it expects and calls into it, so an instance works only for the callbacks that
 * match the target it was built with. onResult, get, onClick(View) and onFragmentResult choose a
 * branch by kind, and any kind they do not list falls to their default branch; the other callbacks
 * ignore kind. The two final fields are the only state. Some work is handed on: attachCompleter
 * queues RunnableDispatcher kind 0 for CameraControlUpdater, and onNativeAdLoaded may post kind 12
 * to show an ad later.
 */
package app.dispatch;

import app.dispatch4.DispatchAdapter;

import app.control.ActionCallback;
import io.bidmachine.media3.exoplayer.PlaybackInfo;
import app.callback2.DelegatingListener;
import io.bidmachine.media3.common.Player;

import app.qrscan.CaptureFragment;
import app.history.FavoritesFragment;

import app.download.ui.SettingsAdapter;

import app.remoteconfig.ConfigResolver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import ads.mediation.AdManager;
import com.belrovio.common.taskresult.view.AdsCardView;
import com.belrovio.recentapp.ui.activity.RecentAppMainActivity;
import com.downloader.db.model.DownloadTaskData;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.sollevik.feature.bookmark.ui.activity.BookmarkChooseActivity;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.SetAsDefaultOnlyDialogActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.sollevik.feature.feedback.OBFeedbackActivity;
import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;
import com.welvelix.common.ui.fastscroller.FastScroller;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.activity.VideoRemotePlayView;
import app.player.ui.VideoViewFragment;
import com.belnorex.activities.VTImageViewerActivity;
import com.belnorex.activities.VTSettingsActivity;
import com.belnorex.activities.VaultVideoPlayerActivity;

import io.bidmachine.BidMachine;
import io.bidmachine.u_2;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.HashMap;

import net.pubnative.lite.sdk.db.OnDatabaseResetListener;
import net.pubnative.lite.sdk.prefs.SessionImpressionPrefs;

import app.browser.util.AnalyticsHelper;
import app.browser.util.UiUtils;

import io.bidmachine.media3.common.util.ListenerSet;

import app.lifecycle2.Logger2;

import model.AdsCard;
import adtype.AdType;
import app.analytics.EventTracker;
import app.prefs.BrowserPrefs;
import app.download.view.MessageView;
import app.dialog.DownloadDetailDialog;
import home.HomeFragment;
import app.logging.LogUtils;
import downloadmodel.TaskOptions;
import app.push.PushManager;
import app.ratestar.RateStarManager;
import app.rule.CommonRateRule;
import app.rule.StringKeyRule;
import taskresult.ActionClickListener;
import taskresult.TaskResultItemFactory;
import app.results.ResultCallback;
import app.dispatch2.DispatchRunnable;
import app.qr.history.SelectionAdapter;
import app.shortcut2.AddShortcutDialog;
import tips.TipsController;
import app.vault.files.VaultPreferences;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.qrscan.AdClosedListener;

import one.browser.video.downloader.web.navigation.R;
/**
 * The constructor fixes the role and nothing changes it afterward, so the same object can be
 * registered once and called many times. Registering it in a listener slot whose callback casts
 * target to another type fails with ClassCastException on the first call, not at construction.
 */
public final class ActionDispatcher implements CallbackToFutureAdapter.Resolver, ListenerSet.Event, SelectionAdapter.SelectionListener, FragmentResultListener, Continuation, TitleBar.ButtonClickListener, ResultCallback, SettingsAdapter.ToggleListener, OnCompleteListener, ConfigResolver.KeyMatcher, OnDatabaseResetListener, FastScroller.StateProvider, ActionClickListener, AdManager.NativeAdLoaderCallback, VideoRemotePlayView.ActionListener, LazyValue, app.bookmarks.FolderListAdapter.FolderClickListener {
    /**
     * Branch selector for the callbacks that switch on it; a value with no matching case takes
     * that callback's default branch.
     */
    public final int kind;
    /**
     * Receiver of every callback; its runtime type must match the cast in whichever method gets
     * called.
     */
    public final Object target;

    /**
     * kind is only read by onResult, get, onClick and s. The other callbacks ignore it and
     * rely on target's type alone.
     */
    public ActionDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public boolean matches(String str) {
        // target must be a ConfigResolver; the resolver's own matcher decides the result.
        return ((ConfigResolver) this.target).delegate.matches(str);
    }

    /**
     * bool is unboxed, so a null value throws NullPointerException before anything is stored. The
     * activity serves only as the Context for writing the preference.
     */
    @Override
    public void onToggled(Boolean bool) {
        Logger2 logger = SettingActivity.logger;
        SettingActivity settingActivity = (SettingActivity) this.target;
        settingActivity.getClass();
        BrowserPrefs.prefs.putBoolean(settingActivity, "in_app_download_complete_notification", bool.booleanValue());
    }

    /**
     * obj must be an ActivityResult. Only kind 24 checks it for null. Kinds 8 and 9 read its
     * result code directly, and kinds 13, 22, 23 and the default never look at it. Any kind not
     * listed treats target as VaultVideoPlayerActivity.
     */
    public void onResult(Object obj) {
        Object target = this.target;
        ActivityResult result = (ActivityResult) obj;
        switch (this.kind) {
            case 8:
                Logger2 logger = MainActivity.LOG;
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.getClass();
                // A cancelled result, missing data or a missing "url"
                // extra is ignored and opens nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        String string = intent.getStringExtra("url");
                        if (string != null) {
                            mainActivity.presenterDelegate.getPresenter().showInfo(new TaskOptions(string));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 9:
                Logger2 logger2 = SetAsDefaultOnlyDialogActivity.LOG;
                SetAsDefaultOnlyDialogActivity setAsDefaultOnlyDialogActivity = (SetAsDefaultOnlyDialogActivity) target;
                setAsDefaultOnlyDialogActivity.getClass();
                logger2.info("Set as default browser, activity result:" + result.getResultCode() + ", data:" + result.getData());
                // Success is judged by asking whether this app is now the default browser, not by
                // the result code, so an OK result without the role still counts as not granted.
                if (UiUtils.isDefaultBrowser(setAsDefaultOnlyDialogActivity)) {
                    // TextUtils.isEmpty is true for both null and an empty string, so the success
                    // event is sent only when a source was recorded.
                    if (!TextUtils.isEmpty(setAsDefaultOnlyDialogActivity.source)) {
                        AnalyticsHelper.getInstance();
                        AnalyticsHelper.sendDefaultBrowserSuccessEvent(setAsDefaultOnlyDialogActivity.source);
                    }
                    Toast.makeText(setAsDefaultOnlyDialogActivity, setAsDefaultOnlyDialogActivity.getString(R.string.set_default_browser_done), 1).show();
                    setAsDefaultOnlyDialogActivity.finish();
                    logger2.info("Default browser granted");
                    return;
                }
                // Milliseconds since the chooser was shown. Example: shown at 10000 and answered
                // at 10300 gives 300, which is under 500 and opens the default-apps settings
                // screen. An answer at 11200 gives 1200 and shows the failure toast instead.
                long elapsedRealtime = SystemClock.elapsedRealtime() - setAsDefaultOnlyDialogActivity.lastShowTime;
                LogUtils.logValue("Default browser not granted, interval:", elapsedRealtime, logger2);
                if (elapsedRealtime < 500) {
                    logger2.info("Has chosen \"Not Show Again\", start backup authorized");
                    setAsDefaultOnlyDialogActivity.defaultBrowserLauncher.launch(new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"));
                    return;
                } else {
                    Toast.makeText(setAsDefaultOnlyDialogActivity, setAsDefaultOnlyDialogActivity.getString(R.string.set_default_browser_failed), 1).show();
                    return;
                }
            case 13:
                Logger2 logger3 = FileManagerActivity.LOG;
                FileManagerActivity fileManagerActivity = (FileManagerActivity) target;
                fileManagerActivity.getClass();
                // "recent_apps" is added as an extra rule on top of the common rating rule. checkAndShow()
                // then runs with both rules in place.
                RateStarManager rateStarManager = new RateStarManager(fileManagerActivity);
                rateStarManager.addTrigger(new CommonRateRule());
                rateStarManager.addCondition(new StringKeyRule("recent_apps"));
                rateStarManager.checkAndShow();
                return;
            case 22:
                Logger2 logger4 = VideoViewFragment.LOG;
                VideoViewFragment videoViewFragment = (VideoViewFragment) target;
                // Without overlay permission the result is dropped silently. With it,
                // DispatchRunnable kind 16 is posted to the current thread's looper, so it runs
                // after this callback returns, not inside it.
                if (Settings.canDrawOverlays(videoViewFragment.requireContext())) {
                    new Handler().post(new DispatchRunnable(videoViewFragment, 16));
                    return;
                }
                return;
            case 23:
                Logger2 logger5 = VTImageViewerActivity.LOG;
                VTImageViewerActivity vTImageViewerActivity = (VTImageViewerActivity) target;
                // The result is not inspected; the presenter gets the current file path whatever
                // the outcome.
                vTImageViewerActivity.presenterDelegate.getPresenter().showMessage(vTImageViewerActivity.currentFilePath);
                return;
            case 24:
                VTSettingsActivity vTSettingsActivity = (VTSettingsActivity) target;
                vTSettingsActivity.getClass();
                // The lock and the screenshot block are saved before refreshSettingItems, so the
                // refreshed list already shows both. The set-PIN tip flag is cleared only after
                // the refresh.
                if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                    VaultPreferences.prefs.putBoolean(vTSettingsActivity, "enable_lock", true);
                    VaultPreferences.prefs.putBoolean(vTSettingsActivity, "allow_screenshot", false);
                    vTSettingsActivity.refreshSettingItems();
                    VaultPreferences.prefs.putBoolean(vTSettingsActivity, "need_to_show_set_pin_tips", false);
                    return;
                }
                // Any cancelled or failed result leaves the lock off, and refreshSettingItems then
                // shows that state.
                VaultPreferences.prefs.putBoolean(vTSettingsActivity, "enable_lock", false);
                vTSettingsActivity.refreshSettingItems();
                return;
            default:
                VaultVideoPlayerActivity vaultVideoPlayerActivity = (VaultVideoPlayerActivity) target;
                // As in kind 23, the result is ignored and the current share path goes to the
                // presenter.
                vaultVideoPlayerActivity.presenterDelegate.getPresenter().showVideoError(vaultVideoPlayerActivity.sharePath);
                return;
        }
    }

    /**
     * The listener is told first. Then the recover and remove buttons are shown by count: none
     * hides both, exactly one shows both, and more than one shows only removeButton.
     */
    @Override
    public void onSelectionChanged() {
        FavoritesFragment favoritesFragment = (FavoritesFragment) this.target;
        FavoritesFragment.FavoritesSelectionCallback selectionListener = favoritesFragment.listener;
        if (selectionListener != null) {
            selectionListener.onSelectionCleared(favoritesFragment.adapter);
        }
        HashMap hashMap = favoritesFragment.adapter.selectedItems;
        if (hashMap.isEmpty()) {
            favoritesFragment.recoverButton.setVisibility(View.GONE);
            favoritesFragment.removeButton.setVisibility(View.GONE);
        } else if (hashMap.size() == 1) {
            favoritesFragment.recoverButton.setVisibility(View.VISIBLE);
            favoritesFragment.removeButton.setVisibility(View.VISIBLE);
        } else {
            favoritesFragment.recoverButton.setVisibility(View.GONE);
            favoritesFragment.removeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object get() {
        Object value;
        Object obj = this.target;
        switch (this.kind) {
            case 27:
                value = io.bidmachine.d_2.f((io.bidmachine.d_2) obj);
                break;
            case 28:
                value = BidMachine.c((Boolean) obj);
                break;
            default:
                value = u_2.b((BMError) obj);
                break;
        }
        return value;
    }

    @Override
    public boolean isScrollEnabled() {
        // Reads the field on each call, so a change to scrollEnabled applies to the next query
        // without registering again.
        return ((HomeFragment) this.target).scrollEnabled;
    }

    @Override
    public void invoke(Object obj) {
        // Replays the player's current playback state to a listener, so a listener added late
        // still gets the state right away.
        PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
        ((Player.Listener) obj).onPlaybackStateChanged(playbackInfo.playbackState);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        CameraControlUpdater cameraControlUpdater = (CameraControlUpdater) this.target;
        cameraControlUpdater.getClass();
        cameraControlUpdater.executor.execute(new RunnableDispatcher(0, cameraControlUpdater, completer));
        return "clearCaptureRequestOptions";
    }

    @Override
    public void onClick() {
        TaskResultItemFactory recommendCard = (TaskResultItemFactory) this.target;
        recommendCard.getClass();
        HashMap hashMap = new HashMap();
        hashMap.put("result", "recent_app");
        EventTracker.getInstance().sendEvent("junk_clean_func_recommend_click", hashMap);
        Context context = recommendCard.context;
        Intent intent = new Intent(context, (Class<?>) RecentAppMainActivity.class);
        intent.putExtra("source", "junk_clean_recommend");
        // FLAG_ACTIVITY_NEW_TASK: starting an activity from a non-Activity
        // context requires it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onComplete(Task task) {
        String str = (String) this.target;
        if (task.isSuccessful()) {
            PushManager.LOG.info("SubscribeToTopic " + str + " succeeded");
            return;
        }
        PushManager.LOG.error("SubscribeToTopic " + str + " failed", null);
    }

    @Override
    public void onDatabaseReset() {
        ((SessionImpressionPrefs) this.target).nukePrefs();
    }

    @Override
    public void onNativeAdLoaded() {
        AdsCardView adsCardView = (AdsCardView) this.target;
        Context context = adsCardView.context;
        if (context == null || ((context instanceof Activity) && ((Activity) context).isFinishing())) {
            return;
        }
        AdsCard data = adsCardView.getData();
        if (data == null) {
            throw new IllegalStateException("Data is not set.");
        }
        // elapsedRealtime counts milliseconds since boot. At 1000 or less the show waits until
        // that clock reaches 1000: for 400, RunnableDispatcher kind 12 is posted with a 600 ms
        // delay and checks the activity again before showing. Above 1000 the ad is shown at once.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (elapsedRealtime <= 1000) {
            adsCardView.postDelayed(new RunnableDispatcher(12, adsCardView, data), 1000 - elapsedRealtime);
        } else {
            adsCardView.showAd(data.adPresenterKey);
        }
    }

    @Override
    public void onClick(android.view.View view) {
        Object target = this.target;
        switch (this.kind) {
            case 6:
                Logger2 logger = DownloadManagerActivity.logger;
                DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) target;
                downloadManagerActivity.getClass();
                downloadManagerActivity.startActivity(new Intent(downloadManagerActivity, (Class<?>) OBFeedbackActivity.class));
                return;
            case 11:
                Logger2 logger2 = WebBrowserManageTabActivity.LOG;
                // Mode 1 is the normal (not incognito) tabs.
                ((WebBrowserManageTabActivity) target).presenterDelegate.getPresenter().closeAllTabs(1);
                return;
            case 15:
                Logger2 logger3 = DownloadTaskVideoPlayerActivity.LOG;
                DownloadTaskVideoPlayerActivity downloadTaskVideoPlayerActivity = (DownloadTaskVideoPlayerActivity) target;
                // Playback stops on every click, even when the details dialog is not shown
                // afterward.
                downloadTaskVideoPlayerActivity.stopPlayback();
                DownloadTaskData taskData = downloadTaskVideoPlayerActivity.getCurrentTaskData();
                // Goes on only with task data and a STARTED or RESUMED lifecycle, so the fragment
                // transaction is not committed after the activity has saved its state, where
                // commit() would throw IllegalStateException.
                if (taskData == null || downloadTaskVideoPlayerActivity.getLifecycle().getCurrentState() != Lifecycle.State.STARTED && downloadTaskVideoPlayerActivity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                    return;
                }
                DownloadDetailDialog detailDialog = DownloadDetailDialog.newInstance(taskData);
                FragmentManager supportFragmentManager = downloadTaskVideoPlayerActivity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = DispatchAdapter.beginTransaction(supportFragmentManager, supportFragmentManager);
                transaction.add(detailDialog, "FileDetailsDialogFragment");
                transaction.commit();
                return;
            default:
                Logger2 logger4 = WebsiteShortcutActivity.logger;
                WebsiteShortcutActivity websiteShortcutActivity = (WebsiteShortcutActivity) target;
                websiteShortcutActivity.getClass();
                // The dialog opens with an empty name and URL. Its answer comes back under
                // "request_add_website_shortcut" to DelegatingListener kind 12. With the activity
                // as lifecycle owner, this listener replaces any earlier one for that key and gets
                // results only while the activity is at least started.
                AddShortcutDialog.newInstance("", "").showDialogInActivity(websiteShortcutActivity, "AddWebsiteShortcutDialogFragment");
                websiteShortcutActivity.getSupportFragmentManager().setFragmentResultListener("request_add_website_shortcut", websiteShortcutActivity, new DelegatingListener(websiteShortcutActivity, 12));
                return;
        }
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        Object target = this.target;
        switch (this.kind) {
            case 3:
                Logger2 logger = CaptureFragment.LOG;
                CaptureFragment captureFragment = (CaptureFragment) target;
                captureFragment.getClass();
                // The interstitial is shown only when it is both allowed for this placement and
                // ready; otherwise scanning resumes at once. In both cases the tips popup is
                // dismissed afterward, if there is one.
                if (AdManager.getInstance().shouldShow(AdType.Interstitial, "I_AfterScanNowTips") && AdManager.getInstance().isReady()) {
                    AdManager.getInstance().showInterstitial(captureFragment.requireActivity(), "I_AfterScanNowTips", new AdClosedListener(captureFragment));
                } else {
                    captureFragment.continueScan();
                }
                TipsController tipsController = captureFragment.tipsController;
                if (tipsController != null) {
                    tipsController.dismiss();
                    return;
                }
                return;
            case 4:
                BookmarkChooseActivity bookmarkChooseActivity = (BookmarkChooseActivity) target;
                bookmarkChooseActivity.getClass();
                // Only the "request_add" key adds a folder. A missing "key_name" reaches createFolder
                // as null.
                if (str.equals("request_add")) {
                    String string = bundle.getString("key_name");
                    bookmarkChooseActivity.presenterDelegate.getPresenter().createFolder(bookmarkChooseActivity.currentFolderId, string);
                    return;
                }
                return;
            case 7:
                Logger2 logger2 = LandingActivity.LOG;
                LandingActivity landingActivity = (LandingActivity) target;
                landingActivity.getClass();
                // A missing "turn_on" key reads as false and takes the interstitial-then-main
                // path, the same as an explicit refusal.
                if (bundle.getBoolean("turn_on")) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("source", "notification");
                    EventTracker.getInstance().sendEvent("request_permission", hashMap);
                    EventTracker.getInstance().sendEvent("request_notification", null);
                    // The runtime permission exists only from API 33. Below that, or when it is
                    // already granted, only the two events are sent and this callback does nothing
                    // else.
                    if (Build.VERSION.SDK_INT >= 33) {
                        String[] strArr = {"android.permission.POST_NOTIFICATIONS"};
                        if (!landingActivity.startupTracker.hasAllPermissions(strArr)) {
                            // The flag is set before the request starts. ActionCallback receives
                            // the outcome, and the next app-open ad is skipped.
                            landingActivity.requestingNotificationPermission = true;
                            landingActivity.startupTracker.requestPermissions(strArr, new ActionCallback(landingActivity), false, true);
                            AdManager.getInstance().getClass();
                            AdManager.skipNextAppOpenAd();
                            return;
                        }
                        return;
                    }
                    return;
                }
                landingActivity.showInterstitialThenMain();
                return;
            default:
                Logger2 logger3 = FileBrowserActivity.LOG;
                ((FileBrowserActivity) target).handleEditEvent(bundle);
                return;
        }
    }

    @Override
    public Object then(Task task) {
        Object obj = this.target;
        if (task.isSuccessful()) {
            ((TaskCompletionSource) obj).trySetResult(task.getResult());
            return null;
        }
        if (task.getException() != null) {
            ((TaskCompletionSource) obj).trySetException(task.getException());
            return null;
        }
        return null;
    }
}
