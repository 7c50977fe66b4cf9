/*
 * Wraps an integer kind and two objects so that one Runnable type can carry any of the actions
 * selected by the switch in run, to be executed later by whichever thread or executor receives it.
 * The constructors only store fields. run switches on kind and casts target and payload to the
 * types that case expects, so a mismatch fails with ClassCastException when run, not when built.
 * Some cases forward to library helpers. Others update presenter views, reload a string cache
 * under a lock, carry cancellation between futures, or post a download-complete notification. Any
 * kind outside 0 to 28 reaches the default branch, which reports a player resume result.
 */
package app.dispatch4;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebView;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.applovin.impl.g4_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImplSteps;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImplSteps;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.belrovio.appmanager.ui.presenter.AppBackupManagerPresenter;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import com.downloader.db.model.DownloadTaskData;
import com.jalnolin.activities.FileExplorerMainActivity;
import com.inmobi.media.Yb_2;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkChoosePresenter;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.sollevik.feature.nofication.DownloadResultNotificationHandleEmptyActivity;
import com.welvelix.common.AppStateController;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListCallback;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.vungle.ads.BidTokenCallback;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.VungleInternal;

import com.welvelix.common.activity.ThinkActivity;
import analytics.Analytics;
import app.database.BrowserDatabase;
import app.db.tables.StringTable;
import app.download4.DownloaderCallbackImpl;
import app.file.FileItem;
import app.fileexplorer.StorageUtils;
import app.log2.BackgroundExecutor;
import app.lifecycle2.Logger2;
import app.mvp2.BasePresenter;
import app.pkg.PackageListenerRegistry;
import app.player.Controller;
import app.player.RemotePlayer;
import app.task.AnimatedViewRemover;
import app.download.notification.DownloadCompleteNotifier;
import app.download.notification.DownloadNotifications;
import app.tasks4.BillingManager;
import app.tasks4.PriceQueryHandler;
import contract.AppBackupManagerView;
import app.model.OperationResult;
import bookmark.view.BookmarkFolderView;
import bookmarkcontract.BookmarkChooseView;
import app.view.BrowserView;
import app.download.ui.DownloadingListFragment;
import kotlin.Lazy;
import app.download2.StringLookup;
import com.google.android.exoplayer2.source.MediaSource;
import news2.CategoryData;
import newscallback.NewsCategoryCallback;
import app.playback.ListenerRegistry;
import app.callback2.SourceEventRelay;
import app.playback.PlaybackEvent;
import app.platform.PlatformInfo;
import reporting.ExceptionReporter;
import androidx.core.content.ContextCompat;
import app.prefs.BrowserPrefs;
import tasks.AsyncOperation;
import wifiscan.ResultListener;
import com.google.common.util.concurrent.ListenableFuture;
import work.BaseFuture;
import work.WorkRunner;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;

import one.browser.video.downloader.web.navigation.R;

public final class TaskRunnable5 implements Runnable {
    /**
     * Chooses the switch case in run. Values 0 to 28 have their own case, and every other value,
     * including negatives, runs the default case.
     */
    public final int kind;
    /**
     * Interpretation depends on kind. It is usually the receiver or owner object, but for kind 15
     * it is a Runnable and in the default case a Boolean.
     */
    public final Object target;
    public final Object payload;

    /**
     * General constructor. The caller must pair kind with objects of the types the matching case
     * casts to.
     */
    public TaskRunnable5(int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
    }

    public void run() {
        int i2 = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (i2) {
            case 0:
                com.inmobi.media.A0_2.b((com.inmobi.media.C0_2) target, (WeakReference) payload);
                return;
            case 1:
                com.inmobi.media.C0_2.a((com.inmobi.media.C0_2) target, (Yb_2) payload);
                return;
            case 2: {
                // The pair carries the window index as first and the media period id as second.
                // Both are handed to the DRM event dispatcher of the relay's owner.
                com.google.android.exoplayer2.drm.e_2 drmDispatcher = ((SourceEventRelay.ForwardingListener) target).owner.drmEventDispatcher;
                Pair pair = (Pair) payload;
                drmDispatcher.d((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second);
                return;
            }
            case 3: {
                // Cases 3, 4 and 8 skip the update when the presenter's view is null, so nothing
                // is shown in that case.
                BookmarkChooseView bookmarkListView = ((BookmarkChoosePresenter) target).view;
                if (bookmarkListView != null) {
                    bookmarkListView.showFolders((ArrayList) (List) payload);
                }
                return;
            }
            case 4: {
                BookmarkFolderView bookmarkFolderView = (BookmarkFolderView) ((BookmarkPresenter) target).view;
                if (bookmarkFolderView != null) {
                    OperationResult folderResult = (OperationResult) payload;
                    // On failure the result's message is shown if it is non-empty. A null or empty
                    // message falls back to the bookmark_search_failed string.
                    if (folderResult.success) {
                        bookmarkFolderView.hideLoading();
                    } else {
                        String message = folderResult.message;
                        bookmarkFolderView.showSearchHint(TextUtils.isEmpty(message) ? bookmarkFolderView.getContext().getString(R.string.bookmark_search_failed) : message);
                    }
                }
                return;
            }
            case 5: {
                ListenerRegistry.ListenerEntry eventRelay = (ListenerRegistry.ListenerEntry) target;
                // getClass throws NullPointerException for a null entry before the event reaches
                // its listener.
                eventRelay.getClass();
                int sdkInt = PlatformInfo.sdkInt;
                eventRelay.listener.onEvent((PlaybackEvent) payload);
                return;
            }
            case 6: {
                Runnable runnable = (Runnable) target;
                ExceptionReporter.Callback reporterCallback = (ExceptionReporter.Callback) payload;
                // Runs the wrapped task, then completes the reporter's future with null on normal
                // return or with the thrown Exception. An Error is not caught; it propagates out
                // of run and leaves the future unset.
                try {
                    runnable.run();
                    ((ExceptionReporter.ReporterCallback) reporterCallback).this$0.setResult(null);
                } catch (Exception e2) {
                    ((ExceptionReporter.ReporterCallback) reporterCallback).this$0.setException(e2);
                }
                return;
            }
            case 7: {
                // Takes the window index and period id stored in the first dispatcher and replays
                // them on the dispatcher passed as payload.
                com.google.android.exoplayer2.drm.e_2.a_2 eventDispatcher = (com.google.android.exoplayer2.drm.e_2.a_2) target;
                int windowIndex = eventDispatcher.a;
                MediaSource.MediaPeriodId periodKey = eventDispatcher.b;
                ((com.google.android.exoplayer2.drm.e_2) payload).f(windowIndex, periodKey);
                return;
            }
            case 8: {
                AppBackupManagerView backupView = (AppBackupManagerView) ((AppBackupManagerPresenter) target).view;
                if (backupView != null) {
                    backupView.showBackupList((ArrayList) (List) payload);
                }
                return;
            }
            case 9:
                ((NewsListCallback) (NewsCategoryCallback) target).onSuccess((CategoryData) payload, true);
                return;
            case 10: {
                StringLookup stringLookup = (StringLookup) target;
                Context context = (Context) payload;
                // The store is rebuilt from the given Context before the lock is taken. The key
                // set is then cleared and refilled within one lock hold, so code that reads keys
                // under the matching lock never sees it empty or half loaded. The finally block
                // releases the lock even if loadAll throws, in which case keys stays cleared.
                stringLookup.store = new StringTable(context, BrowserDatabase.getInstance(context));
                Lock writeLock = stringLookup.writeLock;
                writeLock.lock();
                HashSet keys = stringLookup.keys;
                try {
                    keys.clear();
                    keys.addAll(stringLookup.store.loadAll());
                } finally {
                    writeLock.unlock();
                }
                return;
            }
            case 11:
                ((AsyncOperation) target).callbacks.errorHandler.onError((Exception) payload);
                return;
            case 12:
                StorageUtils.requestSdCardAccess(((FileExplorerMainActivity.StorageListener) target).outer, ((FileItem) payload).getPath());
                return;
            case 13: {
                WorkRunner workRunner = (WorkRunner) target;
                Future future = (ListenableFuture) payload;
                // Carries cancellation across. If the runner's result future already holds a
                // Cancelled value, the other future is cancelled with interruption allowed.
                // Otherwise nothing happens, so this takes effect only when it runs after the
                // cancel.
                if (workRunner.resultFuture.value instanceof BaseFuture.Cancelled) {
                    future.cancel(true);
                }
                return;
            }
            case 14:
                // Calls onInit on every registered package listener, in the list's iteration
                // order.
                for (PackageListenerRegistry.PackageListener packageListener : ((PackageListenerRegistry) target).listeners) {
                    packageListener.onInit();
                }
                return;
            case 15: {
                int i3 = WifiSecurityMainActivity.DEFAULT_INDEX;
                Reference weakReference = (WeakReference) payload;
                // The action runs only while the activity is still referenced and not finishing.
                // For example, a delayed task does nothing once the activity has started to
                // finish.
                if (weakReference.get() != null && !((WifiSecurityMainActivity) weakReference.get()).isFinishing()) {
                    ((Runnable) target).run();
                }
                return;
            }
            case 16:
                // The action runs only while the fragment still has its battery banner.
                if (((DownloadingListFragment) target).batteryPermissionLayout != null) {
                    ((Runnable) payload).run();
                }
                return;
            case 17: {
                // Starts the scan task, with the presenter's callback as its result listener.
                ResultListener resultListener = (WifiSecurityMainPresenter.ScanCallback) (ResultListener) payload;
                ((WifiSecurityMainPresenter.ScanTask) target).execute(resultListener);
                return;
            }
            case 18: {
                // Hands the billing manager's product detail map itself to the price handler.
                HashMap productDetails = ((BillingManager) target).productDetails;
                ((PriceQueryHandler) (BillingManager.PriceCallback) payload).onPricesLoaded(productDetails);
                return;
            }
            case 19: {
                Logger2 logger2 = WebBrowserTabPresenter.LOG;
                BasePresenter presenter = (WebBrowserTabPresenter) target;
                // Shows a toast with duration 0, which is Toast.LENGTH_SHORT, using the
                // news_load_failed text. It then asks the browser view to show its dialog.
                Toast.makeText(((BrowserView) presenter.view).getContext(), ((BrowserView) presenter.view).getContext().getString(R.string.news_load_failed), 0).show();
                ((BrowserView) presenter.view).showDialog();
                return;
            }
            case 20:
                // Cases 20 to 27 only forward target and payload, cast to the stated types, to
                // static helpers of the ad libraries.
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) target, (WebView) payload);
                return;
            case 21:
                g4_2.c((g4_2) target, (g4_2.b_2) payload);
                return;
            case 22:
                MaxFullscreenAdImplSteps.e(target, (MaxAd) payload);
                return;
            case 23:
                com.applovin.impl.p1_2.h((com.applovin.impl.adview.g_2) target, (Runnable) payload);
                return;
            case 24:
                AppLovinAdServiceImplSteps.f((AppLovinAdLoadListener) target, (com.applovin.impl.sdk.ad.b_2) payload);
                return;
            case 25:
                UnityAdsImplementation.a((IUnityAdsLoadListener) target, (String) payload);
                return;
            case 26:
                NativeAd$adPlayCallback$1.c((NativeAd) target, (VungleError) payload);
                return;
            case 27:
                VungleInternal.a((BidTokenCallback) target, (Lazy) payload);
                return;
            case 28: {
                DownloaderCallbackImpl downloaderCallbackImpl = (DownloaderCallbackImpl) target;
                downloaderCallbackImpl.getClass();
                DownloadTaskData downloadTaskData = (DownloadTaskData) payload;
                long taskId = downloadTaskData.id;
                String videoName = downloadTaskData.name;
                Logger2 logger = DownloadNotifications.logger;
                // Notification ids are offset by 2000 from the task id; for example, task 57 uses
                // id 2057. The int cast keeps only the low 32 bits for very large ids.
                int notificationId = (int) (2000L + taskId);
                String message = "startNotificationWithSingleComplete taskId " + taskId + " videoName = " + videoName;
                Logger2 logger22 = DownloadNotifications.logger;
                logger22.debug(message);
                Context context2 = downloaderCallbackImpl.context;
                Intent intent = new Intent(context2, DownloadResultNotificationHandleEmptyActivity.class);
                intent.putExtra("download_task_id", taskId);
                intent.putExtra("action", "download_complete");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // A random request code gives this PendingIntent its own identity in almost all
                // cases, so FLAG_UPDATE_CURRENT does not overwrite the extras of other tasks'
                // intents. On API 31 and above a mutability flag is required, so FLAG_IMMUTABLE is
                // added there.
                PendingIntent activity = PendingIntent.getActivity(context2, new Random().nextInt(), intent,
                        Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                RemoteViews remoteViews = new RemoteViews(context2.getPackageName(), R.layout.keep_notification_video_single_download_complete);
                remoteViews.setTextViewText(R.id.keep_tv_video_name, videoName);
                remoteViews.setOnClickPendingIntent(R.id.keep_btn_view, activity);
                Activity currentActivity = AppStateController.getInstance().currentActivity;
                logger22.debug("Current activity: ".concat(currentActivity == null ? "current activity is null" : currentActivity.getClass().getSimpleName()));
                // Any non-null current activity counts as the app being in the foreground. That
                // choice selects either the silent channel with the in-app notice, or the sounding
                // channel with high priority and a ticker.
                boolean isForeground = currentActivity != null;
                String channelId = isForeground ? "downloaded_complete_single_silent_channel_id" : "downloaded_complete_single_channel_id";
                logger22.debug("notificationChannel: ".concat(channelId));
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context2, channelId);
                builder.setSmallIcon(R.drawable.ic_notification_download_complete);
                builder.setContentTitle(context2.getString(R.string.download_complete));
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                builder.setColor(ContextCompat.getColor(context2, R.color.package_info_value_text));
                builder.setCustomContentView(remoteViews);
                builder.setContentIntent(activity);
                builder.setAutoCancel(true);
                builder.setWhen(System.currentTimeMillis());
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                if (isForeground) {
                    // Each branch creates its channel before notify, because on Android 8 and
                    // above a notification posted to a channel that does not exist is not shown.
                    DownloadNotifications.createSilentChannel(context2, "downloaded_complete_single_silent_channel_id");
                    // The in-app notice appears only on a ThinkActivity, and only when the
                    // remote flag is on (default true). Otherwise the task id is queued in
                    // pendingNotices for later.
                    if (currentActivity instanceof ThinkActivity && BrowserPrefs.prefs.getBoolean(currentActivity, "in_app_download_complete_notification", true)) {
                        ThinkActivity baseAppActivity = (ThinkActivity) currentActivity;
                        Logger2 logger23 = AnimatedViewRemover.logger;
                        BackgroundExecutor.EXECUTOR.execute(new DownloadCompleteNotifier(baseAppActivity, taskId));
                    } else {
                        DownloadNotifications.PendingCompleteTask pendingNotice = new DownloadNotifications.PendingCompleteTask();
                        pendingNotice.taskId = taskId;
                        DownloadNotifications.pendingTasks.add(pendingNotice);
                    }
                } else {
                    builder.setTicker(context2.getString(R.string.download_complete));
                    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                    DownloadNotifications.createChannel(context2, "downloaded_complete_single_channel_id");
                }
                // Samsung devices also get the custom layout as the expanded view.
                if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                    builder.setCustomBigContentView(remoteViews);
                }
                Analytics.getInstance().trackEvent("notification_single_video_complete", null);
                Notification notification = builder.build();
                NotificationManager notificationManager = (NotificationManager) context2.getSystemService("notification");
                // Cancelling the same id first removes any earlier notice for this task, so the
                // new one is posted fresh rather than updated in place.
                notificationManager.cancel(notificationId);
                notificationManager.notify(notificationId, notification);
                return;
            }
            default: {
                // Default case: target carries the resume outcome as a Boolean, which may be null.
                // The callback is optional; when present, it receives the same value.
                Boolean bool = (Boolean) target;
                String message = "resume:" + bool;
                RemotePlayer.LOG.debug(message);
                Controller.CompletionCallback completionCallback = (Controller.CompletionCallback) payload;
                if (completionCallback != null) {
                    completionCallback.onComplete(bool);
                }
                return;
            }
        }
    }

    /**
     * Kind 14 constructor. The string argument is not stored.
     */
    public TaskRunnable5(PackageListenerRegistry packageListenerRegistry, Context context, String str) {
        this.kind = 14;
        this.target = packageListenerRegistry;
        this.payload = context;
    }

    /**
     * Kind 15 constructor. Only a weak reference to the activity is held, so a pending task does
     * not keep the activity from being garbage collected.
     */
    public TaskRunnable5(WeakReference weakReference, Runnable runnable) {
        this.kind = 15;
        this.payload = weakReference;
        this.target = runnable;
    }
}
