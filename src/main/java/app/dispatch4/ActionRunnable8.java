/*
 * Runs one of many unrelated deferred actions on a single target object, picked by an integer kind
 * fixed at construction. run casts target to the type its kind expects, then either hands it to a
 * static method or acts on it directly: reopening a pending camera, queuing notification work,
 * showing an interstitial or the soft keyboard, counting down a task, or updating a detected-media
 * count. Kinds outside 0 to 28 fall to the default branch, which cancels a download notification.
 * A target whose type does not match its kind fails with ClassCastException only when run is
 * called.
 */
package app.dispatch4;

import app.ui.listener3.InterstitialAdCallback;
import app.ui.listener3.InterstitialCountdownTimer;
import com.jalnolin.activities.LegacyMainActivity;
import app.camera.CameraSession;
import app.download2.TabController;
import app.download3.TaskKey;
import app.download.tasks.DownloadManager2;
import app.lifecycle2.Logger2;
import app.log2.PrefsHelper;
import app.media.MediaCallbackAdapter;
import app.media2.UserPresentMonitor;
import app.qrscan.CaptureFragment;
import app.download.ui.WebBrowserTabFragment;
import app.dialog2.InputDialogBase;
import app.file2.AppUtils;
import app.sync.CountdownTask;
import app.download.notification.DownloadNotifications;
import ads2.AdManager;
import ads2.InterstitialAdHelper;
import app.settings.AppSettings;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.applovin.impl.q1_2;
import com.applovin.impl.s3_2;
import com.belrovio.appmanager.ui.presenter.AppManagerPresenter;
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;
import com.inmobi.media.D5_2;
import com.inmobi.media.s8_2;
import com.ironsource.bm_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.sollevik.common.ui.view.DialogEditText;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.view.MovableFloatingActionButtonLayout;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.vungle.ads.internal.BannerAdImpl;
import com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import java.util.ArrayList;

import task.Task;

import one.browser.video.downloader.web.navigation.R;

/**
 * Holds only the kind and the target, so one object type can carry any of the actions below.
 */
public final class ActionRunnable8 implements Runnable {
    /**
     * Selects the branch in run: 0 to 28 have their own cases and any other value takes the
     * default.
     */
    public final int kind;
    /**
     * Receiver for the chosen action; its runtime type must match the cast in that kind's case,
     * e.g. kind 2 needs a CameraSession.OpenCallback and kind 18 a String.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, and checks neither.
     */
    public ActionRunnable8(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        // Only case 15 uses this; it stays 0 unless a not-downloaded entry is found for the
        // current page.
        int count = 0;
        switch (kind) {
            case 0:
                // Kinds 0, 1, 4, 12, 13, 19 to 23, 25 and 26 only pass the cast target to a static
                // method; all their work happens there.
                D5_2.b((D5_2) target);
                return;

            case 1:
                s8_2.a((s8_2) target);
                return;

            case 2:
                CameraSession.OpenCallback wrapper = (CameraSession.OpenCallback) target;
                // Opens only while the session is still waiting to open, so a callback that runs
                // after the state has moved on does nothing.
                if (wrapper.outer.state == CameraSession.State.PENDING_OPEN) {
                    wrapper.outer.tryOpen(false);
                }
                return;

            case 3:
                CaptureFragment fragment = (CaptureFragment) target;
                // Starts the camera with whatever surface holder the fragment holds at this
                // moment.
                fragment.initCamera(fragment.surfaceHolder);
                return;

            case 4:
                LevelPlayNativeAd.c((LevelPlayNativeAd) target);
                return;

            case 5:
                UserPresentMonitor monitor = (UserPresentMonitor) target;
                // getClass throws NullPointerException on a null target, so a missing monitor
                // fails here before any work.
                monitor.getClass();

                Logger2 logger = DownloadNotifications.logger;
                // In the foreground no notification work is queued; only a log line is written.
                if (AppUtils.isAppInForeground(false)) {
                    DownloadNotifications.logger.info("isForeground, cancel sendUserPresenterNotificationAsync");
                } else {
                    PrefsHelper prefsHelper = AppSettings.prefs;
                    Context appContext = monitor.appContext;
                    // When the test preference is on, the static intervals and thresholds are
                    // overwritten with fixed values before the task is queued; because they are
                    // static fields, they stay changed for the rest of the process.
                    if (prefsHelper.getBoolean(appContext, "enable_daily_notification_test", false)) {
                        DownloadNotifications.dailyNotificationInterval = 60000L;
                        DownloadNotifications.minTimeSinceFirstOpen = 30000L;
                        DownloadNotifications.unreadNotificationInterval = 120000L;
                        DownloadNotifications.notDownloadedNotificationInterval = 120000L;
                        DownloadNotifications.notDownloadedThreshold = 60000L;
                        DownloadNotifications.notDownloadedTimeUnit = 60000L;
                        DownloadNotifications.websiteUpdateNotificationInterval = 60000L;
                    }

                    // The notification task runs on the shared executor, not on the calling
                    // thread.
                    DownloadNotifications.executor.execute(new NotificationTask(appContext, 1));
                }
                return;

            case 6:
                ((CommonGuideDialogActivity) target).finish();
                return;

            case 7:
                ((AppManagerPresenter.BackupApkCallback) target).outer.loadApps();
                return;

            case 8:
                ((TabController) target).applyPendingRemoves();
                return;

            case 9:
                InterstitialCountdownTimer timer = (InterstitialCountdownTimer) target;
                LandingActivity activity = timer.activity;
                // Nothing happens if the activity is already finishing.
                if (!activity.isFinishing()) {
                    // If the landing screen is to finish directly, leave it. Otherwise try the
                    // interstitial, and the callback keeps a reference to this timer.
                    if (activity.finishDirectly) {
                        activity.finish();
                    } else {
                        InterstitialAdHelper.tryShowInterstitial(activity, "I_EnterMainPage", new InterstitialAdCallback(timer));
                    }
                }
                return;

            case 10:
                ((MainActivity) target).launchFrom = null;
                return;

            case 11:
                Activity activity2 = (Activity) target;
                // Opens the animated usage-access guide with title and message strings read from
                // the activity; the last argument is passed as false.
                CommonAnimGuideEnableDialogActivity.launch(activity2, activity2.getString(R.string.anim_guide_usage_title), activity2.getString(R.string.anim_guide_usage_message), false);
                return;

            case 12:
                androidx.work.impl.background.systemalarm.c_2.c((androidx.work.impl.background.systemalarm.c_2) target);
                return;

            case 13:
                InterstitialAdLoader.b((bm_2) target);
                return;

            case 14:
                CountdownTask state = (CountdownTask) target;
                // The completed check and the decrement happen under the task's lock, so each run
                // removes exactly one from pending. Example: pending 1 becomes 0 and complete is
                // called; if completed is still false, a further run makes it -1 and stores an
                // IllegalStateException in error instead.
                synchronized (state.lock) {
                    if (!state.completed) {
                        long remaining = state.pending - 1L;
                        state.pending = remaining;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                IllegalStateException e = new IllegalStateException();
                                // Java monitors are reentrant, so taking the same lock again
                                // inside the outer block does not deadlock.
                                synchronized (state.lock) {
                                    state.error = e;
                                }
                            } else {
                                state.complete();
                            }
                        }
                    }
                }
                return;

            case 15:
                Logger2 log = WebBrowserTabFragment.LOG;
                WebBrowserTabFragment fragment2 = (WebBrowserTabFragment) target;
                // A detached fragment or a missing controller only logs an error; the floating
                // count is left as it was.
                if (fragment2.isDetached()) {
                    WebBrowserTabFragment.LOG.error("Activity is finishing. Cancel loadImageDownloadCount", null);
                } else if (fragment2.imagePreDownloadController == null) {
                    WebBrowserTabFragment.LOG.error("mImagePreDownloadController is null. Cancel loadImageDownloadCount", null);
                } else {
                    String url = fragment2.getCurrentPageUrl();
                    // With no current URL nothing is updated.
                    if (url != null) {
                        TaskKey range = fragment2.imagePreDownloadController.notDownloadedCounts.get(url);
                        // The count is the entry's startIndex; a page with no entry, and the
                        // built-in guide page, show 0.
                        if (range != null && !url.equals("file:///android_asset/guide/index.html")) {
                            count = range.startIndex;
                        }

                        MovableFloatingActionButtonLayout floatingLayout = fragment2.movableFabLayout;
                        // If the floating layout does not exist yet, the value is dropped.
                        if (floatingLayout != null) {
                            floatingLayout.updateDetectedCount(count);
                        }
                    }
                }
                return;

            case 16:
                WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) target;
                // The white list is read on the calling thread, then posted to the main handler as
                // a TaskDispatcher of kind 15 with the presenter.
                ArrayList list = presenter.manager.wifiRepository.getWhiteList();
                presenter.mainHandler.post(new TaskDispatcher(15, presenter, list));
                return;

            case 17:
                InputDialogBase dialog = (InputDialogBase) target;
                DialogEditText inputView = dialog.inputView;
                // A null input view skips focus and keyboard handling entirely.
                if (inputView != null) {
                    // The field is made focusable in touch mode first so that requestFocus can
                    // succeed while the device is in touch mode; otherwise the keyboard would have
                    // no focused field.
                    inputView.getEditText().setFocusableInTouchMode(true);
                    dialog.inputView.getEditText().requestFocus();
                    InputMethodManager systemService = (InputMethodManager) dialog.requireContext().getSystemService("input_method");
                    if (systemService != null) {
                        // If the service is null, no
                        // keyboard is shown.
                        systemService.showSoftInput(dialog.inputView.getEditText(), InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                return;

            case 18:
                // Here the target is the content URL string itself.
                AdManager.reportContentUrl((String) target);
                return;

            case 19:
                com.applovin.impl.d0_2.j((com.applovin.impl.d0_2) target);
                return;

            case 20:
                q1_2.B((q1_2) target);
                return;

            case 21:
                s3_2.a((s3_2) target);
                return;

            case 22:
                com.applovin.impl.t1_2.H((com.applovin.impl.t1_2) target);
                return;

            case 23:
                com.applovin.impl.x_2.k((com.applovin.impl.x_2) target);
                return;

            case 24:
                ((IUnityAdsInitializationListener) target).onInitializationComplete();
                return;

            case 25:
                BannerAdImpl$adPlayCallback$1.f((BannerAdImpl) target);
                return;

            case 26:
                MRAIDPresenter.e((MRAIDPresenter) target);
                return;

            case 27:
                ((Task) target).execute();
                return;

            case 28:
                LegacyMainActivity holder = (LegacyMainActivity) target;
                // The activity is passed both as the context and as a further argument, together
                // with the cloud-account toast string and 0.
                MediaCallbackAdapter.showToast(holder, R.string.cloud_account_toast_other, holder, 0);
                return;

            default:
                // Every kind not listed above lands here: the target must be a DownloadManager2,
                // and the notification with id 1004 is cancelled through its context.
                DownloadNotifications.cancel(1004, ((DownloadManager2) target).context);
        }
    }
}
