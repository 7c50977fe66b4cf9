/*
 * Runs one of many unrelated UI, storage and ad-library tasks as a Runnable, chosen by an integer
 * kind fixed at construction. The kind and its target object are set once and never change. Each
 * run() call casts the target to the type that the kind expects and performs that task, so the
 * caller must pair each kind with a target of the matching type. Tasks that reach a presenter's
 * view first check that the view is non-null, so they do nothing once the view has been detached.
 */
package app.dispatch4;

import app.videodownload.CallbackHolder;
import newscallback.ErrorListener;
import app.billing.model.AdResponse;
import action.ActionHolder;
import task.CancelableTask;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import videodownload.store.VideoDownloadDatabaseHelper;
import app.billing.license.LicenseManager;
import app.download.ui.WebBrowserTabFragment;
import com.jalnolin.activities.LegacyMainActivity;
import app.download.view.BookmarkEditView;
import app.download.view.HomeView;
import app.download.view.NotificationView;
import app.download2.StringLookup;
import app.download.tasks.DownloadManager2;
import app.failure.InputException;
import fingerprint.FingerprintAuthenticator;
import app.log2.BackgroundExecutor;
import app.log2.MainThreadRunner;
import app.log2.PrefsHelper;
import app.media.MediaCallbackAdapter;
import app.qrscan.CaptureFragment;
import app.qrscan.ScannerCallback;
import app.util.crypto.CryptoUtil;
import app.security.ui.PasscodeFingerprintCallback;
import analytics.Analytics;
import billing.LicenseParser;
import bookmark.view.BookmarkFolderView;
import app.settings.AppSettings;

import com.applovin.impl.c2_2;
import com.applovin.impl.t5_2;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewSteps;
import com.jalnolin.activities.DatabaseViewerActivity;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.CarouselLayoutManagerSteps;
import com.inmobi.media.Ba_2;
import com.inmobi.media.C0_2;
import com.inmobi.media.D5_2;
import com.inmobi.media.P_2;
import com.inmobi.media.v0_2;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter;
import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import com.sollevik.feature.browser.ui.presenter.MainPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserEditUrlPresenter;
import com.belnorex.security.PasscodeLockActivity;
import com.sollevik.feature.nofication.DownloadResultNotificationHandleEmptyActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListFragmentCallback;

import io.bidmachine.rendering.ad.view.AdView;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import one.browser.video.downloader.web.navigation.R;

public final class DispatchRunnable7 implements Runnable {
    // Selects which task run() performs on the target.
    public final int kind;
    /**
     * Typed only as Object; run() casts it per kind, so a target of the wrong type fails with
     * ClassCastException when the runnable executes, not when it is built.
     */
    public final Object target;

    /**
     * Fixes kind to 24, so run() makes the presenter's bookmark edit view show its saved state;
     * the data argument is not kept.
     */
    public DispatchRunnable7(WebBrowserEditUrlPresenter presenter, String data) {
        this.kind = 24;
        this.target = presenter;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 28 falls through to the default branch, which treats the target as
        // a MaxNativeAdView.
        switch (this.kind) {
            case 0:
                Ba_2.a((Ba_2) this.target);
                return;
            case 1:
                D5_2.a((D5_2) this.target);
                return;
            case 2:
                P_2.a((bn.a_2) this.target);
                return;
            case 3:
                v0_2.a((C0_2) this.target);
                return;
            case 4:
                ((CancelableTask) this.target).cancel(true);
                return;
            case 5:
                BookmarkFolderView bookmarkFolderView = (BookmarkFolderView) ((BookmarkPresenter) this.target).view;
                if (bookmarkFolderView != null) {
                    bookmarkFolderView.hideLoading();
                    return;
                }
                return;
            case 6:
                CaptureFragment captureFragment = (CaptureFragment) this.target;
                // Acts only on an open camera whose torch is off, so repeated runs turn the light
                // on but never toggle it back off.
                if (captureFragment.cameraManager != null && captureFragment.cameraManager.isOpen() && !captureFragment.cameraManager.isTorchOn()) {
                    captureFragment.cameraManager.toggleFlashlight(captureFragment.captureHandler);
                    return;
                }
                return;
            case 7:
                CaptureFragment captureFragment2 = ((ScannerCallback) this.target).fragment;
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(captureFragment2.getContext(), captureFragment2.getString(R.string.camera_unavailable), 0).show();
                Fragment dialogFragment = captureFragment2.getChildFragmentManager().findFragmentByTag("ProgressDialogFragment");
                // The capture handler is quit only when the progress dialog is present; with no
                // dialog, only the toast is shown. dismissAllowingStateLoss avoids an exception if
                // the fragment state has already been saved.
                if (dialogFragment instanceof ProgressDialogFragment) {
                    if (captureFragment2.captureHandler != null) {
                        captureFragment2.captureHandler.quitSynchronously();
                    }
                    ((ProgressDialogFragment) dialogFragment).dismissAllowingStateLoss();
                    return;
                }
                return;
            case 8:
                com.google.android.exoplayer2.drm.b_2.d_2 sessionHolder = (com.google.android.exoplayer2.drm.b_2.d_2) this.target;
                // The c flag makes this release idempotent: the callback runs and the holder
                // leaves the owner's collection at most once, however many times this runs.
                if (!sessionHolder.c) {
                    if (sessionHolder.b != null) {
                        sessionHolder.b.a(sessionHolder.a);
                    }
                    sessionHolder.this$0.n.remove(sessionHolder);
                    sessionHolder.c = true;
                    return;
                }
                return;
            case 9:
                SQLiteDatabase writableDatabase = ((VideoDownloadDatabaseHelper) ((CallbackHolder.DownloadHolder) this.target).outer.storage.helper).getWritableDatabase();
                if (writableDatabase != null) {
                    // Deletes every row of video_download_info in one transaction. If the delete
                    // throws, the error is logged and setTransactionSuccessful is skipped, so
                    // endTransaction in the finally block rolls the delete back.
                    writableDatabase.beginTransaction();
                    try {
                        writableDatabase.delete("video_download_info", null, null);
                        writableDatabase.setTransactionSuccessful();
                        return;
                    } catch (Exception e) {
                        Log.w("VideoDownloadDatabaseHelper", "deleteAllDownloadInfos failed, exception = " + e.getMessage());
                        return;
                    } finally {
                        writableDatabase.endTransaction();
                    }
                } else {
                    return;
                }
            case 10:
                PasscodeLockActivity passcodeLockActivity = (PasscodeLockActivity) this.target;
                // Fingerprint authentication does not start while the activity is paused, and also
                // does not start when lockBridge is null.
                if (passcodeLockActivity.paused) {
                    PasscodeLockActivity.LOG.info("Is Pause. Pass starting fingerprint");
                    return;
                } else if (passcodeLockActivity.lockBridge != null) {
                    PasscodeFingerprintCallback fingerprintCallback = new PasscodeFingerprintCallback(passcodeLockActivity);
                    // The returned task is kept in fingerprintTask so the activity can refer to
                    // the running authentication later.
                    passcodeLockActivity.fingerprintTask = ((FingerprintAuthenticator) passcodeLockActivity.lockBridge.target).authenticate(fingerprintCallback);
                    return;
                } else {
                    return;
                }
            case 11:
                CarouselLayoutManagerSteps.j1((CarouselLayoutManager) this.target);
                return;
            case 12:
                InputException inputException = new InputException("no network.");
                ((NewsListFragmentCallback) (ErrorListener) this.target).onError(inputException, false);
                return;
            case 13:
                DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) this.target;
                // Skips the switch to the downloaded tab once the activity is finishing.
                if (!downloadManagerActivity.isFinishing()) {
                    downloadManagerActivity.hideHeader();
                    return;
                }
                return;
            case 14:
                DatabaseViewerActivity databaseViewerActivity = (DatabaseViewerActivity) this.target;
                // Attaches the adapter that the activity has already built to its list view.
                databaseViewerActivity.listView.setAdapter(databaseViewerActivity.adapter);
                return;
            case 15:
                DownloadResultNotificationHandleEmptyActivity downloadResultNotificationHandleEmptyActivity = (DownloadResultNotificationHandleEmptyActivity) this.target;
                // getClass() fails fast with NullPointerException if the target is null, before
                // the database lookup runs.
                downloadResultNotificationHandleEmptyActivity.getClass();
                // The download task is looked up by downloadTaskId on the current thread, and the
                // result is posted to the main thread inside a TaskRunnable6 of kind 14.
                MainThreadRunner.post(new TaskRunnable6(14, downloadResultNotificationHandleEmptyActivity, DownloadManager2.getInstance(downloadResultNotificationHandleEmptyActivity).taskDao.get(downloadResultNotificationHandleEmptyActivity.downloadTaskId)));
                return;
            case 16:
                AdView.s((AdView) this.target);
                return;
            case 17:
                LegacyMainActivity activityHolder = (LegacyMainActivity) this.target;
                // Shows the cloud sign-in failure message, passing the activity both as context
                // and as a second argument.
                MediaCallbackAdapter.showToast(activityHolder, R.string.cloud_sign_in_failed, activityHolder, 0);
                return;
            case 18:
                WebBrowserTabFragment fragment = (WebBrowserTabFragment) this.target;
                // The tip is shown as long as the
                // preference flag is missing or false.
                if (!AppSettings.prefs.getBoolean(fragment.requireContext(), "has_file_manager_enter_tips_shown", false)) {
                    fragment.downloadGuideTips.setVisibility(View.VISIBLE);
                    return;
                } else {
                    fragment.downloadGuideTips.setVisibility(View.GONE);
                    return;
                }
            case 19:
                // Moves a stored license from old preferences into LicenseManager. The LicenseInfo
                // value is read, decrypted with the device key and parsed as JSON. If it is
                // absent, fails to decrypt or fails to parse, obj stays null and nothing is
                // changed.
                LicenseManager licenseManager = (LicenseManager) this.target;
                LicenseParser licenseParser = licenseManager.billingManager;
                PrefsHelper prefsHelper = licenseParser.profile;
                Context context = licenseParser.context;
                AdResponse obj = null;
                String string = prefsHelper.getString(context, "LicenseInfo", null);
                if (string != null) {
                    String decrypted = CryptoUtil.decryptDes(licenseParser.deviceKey, string);
                    if (decrypted != null) {
                        try {
                            obj = licenseParser.parsePurchase(new JSONObject(decrypted));
                        } catch (JSONException e) {
                            LicenseParser.LOG.error(null, e);
                        }
                    }
                }
                if (obj != null) {
                    // An existing valid default purchase is never overwritten. An invalid parsed
                    // license is not saved, but its preferences are still cleared below.
                    if (obj.isValid()) {
                        AdResponse purchaseInfo = licenseManager.getPurchaseInfo("default");
                        if (purchaseInfo == null || !purchaseInfo.isValid()) {
                            LicenseManager.savePurchase("default", obj);
                        }
                    }
                    SharedPreferences.Editor editor = licenseParser.profile.getEditor(context);
                    if (editor != null) {
                        // Clears the whole preferences store behind profile, not just the
                        // LicenseInfo key, and commits synchronously, so a later run finds nothing
                        // to move.
                        editor.clear();
                        editor.commit();
                    }
                    return;
                }
                return;
            case 20:
                Analytics analytics = (Analytics) this.target;
                Analytics.ListenerRegistry listenerRegistry = analytics.listenerRegistry;
                // Sends th_first_open only while the has_send_first_open_event flag is unset, and
                // sets the flag after tracking. apply() writes it asynchronously.
                if (!listenerRegistry.owner.application.getSharedPreferences("th_easytracker", Context.MODE_PRIVATE).getBoolean("has_send_first_open_event", false)) {
                    analytics.trackEvent("th_first_open", null);
                    SharedPreferences.Editor edit = listenerRegistry.owner.application.getSharedPreferences("th_easytracker", Context.MODE_PRIVATE).edit();
                    edit.putBoolean("has_send_first_open_event", true);
                    edit.apply();
                    return;
                }
                return;
            case 21:
                NotificationView notificationView = (NotificationView) ((AllLocalVideoListPresenter) this.target).view;
                if (notificationView != null) {
                    // Does nothing once the presenter's view is detached.
                    notificationView.showNotification();
                    return;
                }
                return;
            case 22:
                HomeView homeView = (HomeView) ((ImageAndVideoDownloadSelectPresenter) this.target).view;
                if (homeView != null) {
                    // Does nothing once the presenter's view is detached.
                    homeView.refreshHome();
                    return;
                }
                return;
            case 23:
                MainPresenter mainPresenter = (MainPresenter) this.target;
                StringLookup instance = StringLookup.getInstance();
                // The application context for the background load comes from MainThreadRunner, not
                // from the presenter.
                Application application = MainThreadRunner.application;
                // initialized is set before the background load is submitted, so later runs never
                // submit it again; showStatus is still called on every run.
                if (!instance.initialized) {
                    instance.initialized = true;
                    BackgroundExecutor.executor.execute(new TaskRunnable5(10, instance, application));
                }
                app.view.MainView mainView = mainPresenter.view;
                if (mainView != null) {
                    mainView.showStatus();
                    return;
                }
                return;
            case 24:
                BookmarkEditView bookmarkEditView = (BookmarkEditView) ((WebBrowserEditUrlPresenter) this.target).view;
                if (bookmarkEditView != null) {
                    bookmarkEditView.showSaved();
                    return;
                }
                return;
            case 25:
                Consumer consumer = (Consumer) this.target;
                if (consumer != null) {
                    // A null consumer is skipped; otherwise it is called with null as its
                    // argument.
                    consumer.accept(null);
                    return;
                }
                return;
            case 26:
                ((ActionHolder) this.target).execute();
                return;
            case 27:
                c2_2.c((c2_2) this.target);
                return;
            case 28:
                t5_2.h((t5_2) this.target);
                return;
            default:
                MaxNativeAdViewSteps.c((MaxNativeAdView) this.target);
                return;
        }
    }

    /**
     * General constructor; the kind must be one of the values that run() handles, paired with a
     * target of the matching type.
     */
    public DispatchRunnable7(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
