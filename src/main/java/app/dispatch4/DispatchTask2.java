/*
 * Bundles an action code with two untyped arguments, so that one Runnable class can carry many
 * different callbacks. run() switches on kind, casts first and second to the types that branch
 * expects, and forwards them. The branches deliver events and results to listeners and views, open
 * a downloaded file, start the consent form, fetch the advertising id, record a trace and notify
 * selection listeners; every other code reports the last known location. Whoever creates the task
 * must pair each kind with matching argument types, because nothing is checked until run() casts
 * them. The three fields are final, so one instance repeats the same call each time it runs.
 */
package app.dispatch4;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.applovin.impl.c3_2;
import com.applovin.impl.p1_2;
import com.downloader.db.model.DownloadTaskData;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.perf.util.Timer;
import com.inmobi.media.N1_2;
import com.inmobi.media.P6_2;
import com.ironsource.gl_2;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.oq_2;
import com.ironsource.yl_2;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.sollevik.feature.browser.ui.presenter.ResponseErrorCallback;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.weathercore.data.model.TodayWeatherInfo;
import com.welvelix.thvideoplayer.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.common.UriData;
import com.unity3d.mediation.rewarded.LevelPlayReward;

import io.bidmachine.BidMachineAd$d;
import io.bidmachine.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;
import io.bidmachine.utils.BMError;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.pubnative.lite.sdk.mraid.MRAIDView;

import app.ads.adapter.SelectionAdapter;
import app.download.ui.DownloadedListFragment;
import app.download.tasks.DownloadManager2;
import app.browser.home.RunnableCallback;
import app.browser.util.AnalyticsHelper;
import app.browser.util.AppJumpUtils;
import bookmark.view.BookmarkFolderView;
import app.settings.AppSettings;
import app.dialog.ButtonDialogFragment;
import app.dialog.CancelTaskDialogFragment;
import app.dialog5.CallbackHolder;
import app.view.BrowserView;
import app.download.view.NotificationView;
import app.file.FileItem;
import app.file2.AppUtils;
import app.file2.MimeTypes;
import app.location.LocationHelper;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.log2.PrefsHelper;
import permission.PermissionHelper;
import app.permissionguide.SamsungPermissionUtil;
import app.tabs.model.FilterType;
import app.vault.transfer.ActivityHost;
import ads2.AdManager;
import ads2.InterstitialAdHelper;
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import consent.ConsentCallback;
import consent.UmpFormRunnableListener;
import app.eventdata.Event;
import app.events.EventProcessor;
import androidx.core.content.res.ResourcesCompat;
import tracemodel.TraceSpan;
import app.mvp.MvpView;
import newscallback.TopNewsListener;
import news2.ArticleListData;
import observers.Observer;
import observers.Update;
import trace.TraceCollector;
import io.bidmachine.media3.common.util.Util;
import weather.GeoRequestParamInfo;

public final class DispatchTask2 implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 25 have their own cases, and any other value takes
     * the location branch at the end.
     */
    public final int kind;
    /**
     * Untyped arguments whose runtime types must match what the chosen case casts them to. A
     * mismatch shows up as a ClassCastException only when run() executes.
     */
    public final Object first;
    public final Object second;

    public DispatchTask2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                P6_2.a((N1_2) first, (P6_2) second);
                break;
            // Hands the event straight to the processor held by the relay, on whatever thread runs
            // this task.
            case 1:
                ((EventProcessor.Relay) first).processor.process((Event) second);
                break;
            case 2:
                // The presenter's view may be detached (null), and then the folder list is
                // dropped. The list must actually be an ArrayList, or the cast fails.
                BookmarkFolderView bookmarkFolderView = (BookmarkFolderView) ((BookmarkPresenter) first).view;
                if (bookmarkFolderView != null) {
                    bookmarkFolderView.showFolders((ArrayList) ((List) second));
                }
                break;
            case 3:
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) first;
                // getClass() only forces a NullPointerException when the dispatcher is null,
                // before the listener is reached.
                dispatcher.getClass();
                int apiLevel = Util.SDK_INT;
                // second is the decoder name that is reported to the listener.
                dispatcher.listener.onAudioDecoderReleased((String) second);
                break;
            case 4:
                // The observer is the key of the map entry passed in first, and second is the
                // update it receives.
                Observer observer = (Observer) ((Map.Entry) first).getKey();
                observer.onUpdate((Update) second);
                break;
            case 5:
                ActivityHost.Listener listener = (ActivityHost.Listener) first;
                ActivityHost host = listener.host;
                // The holder is updated before openPath runs, so action 3 is already in place
                // during that call.
                host.holder.sourcePath = ((FileItem) second).getPath();
                host.holder.pendingAction = 3;
                host.openPath(host.holder.sourcePath);
                break;
            case 6:
                ((TopNewsListener) first).onSuccess((ArticleListData) second, true);
                break;
            // The getClass() call below only null-checks the util instance; the work itself uses
            // static members and the activity.
            case 7:
                ((SamsungPermissionUtil) first).getClass();
                Activity activity = (Activity) second;
                // Only API 27 and above try the installed-accessibility settings screen; older
                // releases go straight to the accessibility settings.
                if (Build.VERSION.SDK_INT > 26) {
                    try {
                        android.content.Intent intent = new android.content.Intent();
                        intent.setComponent(new android.content.ComponentName("com.android.settings", "com.android.settings.Settings$AccessibilityInstalledServiceActivity"));
                        activity.startActivity(intent);
                        // The guide is shown only after the settings screen started. If
                        // startActivity throws, for example because the activity is absent, the
                        // accessibility settings open instead and no guide is shown.
                        CommonGuideDialogActivity.showGuide(3, activity);
                    } catch (Exception e) {
                        SamsungPermissionUtil.LOG.error("Device not have AccessibilityInstalledServiceActivity, e: ", e);
                        PermissionHelper.openAccessibilitySettings(activity);
                    }
                } else {
                    PermissionHelper.openAccessibilitySettings(activity);
                }
                break;
            case 8:
                Logger2 fragmentLog = DownloadedListFragment.LOG;
                DownloadedListFragment downloadedListFragment = (DownloadedListFragment) first;
                downloadedListFragment.getClass();
                DownloadTaskData downloadTaskData = (DownloadTaskData) second;
                // The download's isSegmented flag is what gets forwarded as the is_locked extra
                // and logged as locked.
                boolean locked = downloadTaskData.isSegmented;
                String rawMimeType = downloadTaskData.lastModified;
                if (rawMimeType == null) {
                    rawMimeType = "*/*";
                }
                String mimeType = rawMimeType;
                String path = downloadTaskData.fileName;
                Logger2 listLog = DownloadedListFragment.LOG;
                // Without a file name nothing opens; only an error carrying the task id is logged.
                if (path == null) {
                    listLog.error("open file, path is null, data id: " + downloadTaskData.taskId, null);
                } else {
                    String localPath = downloadTaskData.fileName;
                    File file = new File(localPath);
                    // A missing file shows one of two dialogs. Paths under the primary shared
                    // storage prefix get the cancel-task dialog, and other paths get a
                    // storage-missing dialog. Neither dialog is shown while the fragment is in the
                    // background, and nothing else happens.
                    if (!file.exists()) {
                        if (localPath.startsWith("/storage/emulated/0")) {
                            CancelTaskDialogFragment deletedDialog = CancelTaskDialogFragment.newInstance(downloadedListFragment.requireContext(), downloadTaskData.taskId);
                            if (!downloadedListFragment.isInBackground()) {
                                FragmentManager childFragmentManager = downloadedListFragment.getChildFragmentManager();
                                androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                                transaction.add(deletedDialog, "LocalFileDeletedDialogFragment");
                                transaction.commit();
                            }
                        } else {
                            ButtonDialogFragment buttonDialogFragment = new ButtonDialogFragment();
                            if (!downloadedListFragment.isInBackground()) {
                                downloadedListFragment.showDialogFragment(buttonDialogFragment, "LocalFileStorageIsNotExistDialogFragment");
                            }
                        }
                    } else {
                        // isGuidePage is true only for the bundled guide page, and it is passed on
                        // to the deferred runnable.
                        boolean isGuidePage = "file:///android_asset/guide/index.html".equals(downloadTaskData.filePath);
                        Context fragmentContext = downloadedListFragment.requireContext();
                        PrefsHelper prefs = AppSettings.prefs;
                        // When the preference is unset, the referrer defaults to the guide URL, so
                        // the guide page skips the interstitial check further down.
                        String referrerUrl = prefs.getString(fragmentContext, "navigation_download_video_referrer_url", "file:///android_asset/guide/index.html");
                        FragmentActivity activity2 = downloadedListFragment.getActivity();
                        long taskId = downloadTaskData.taskId;
                        boolean onlyUnread = downloadedListFragment.filterType == FilterType.Unread;
                        Logger2 jumpLog = AppJumpUtils.log;
                        // Example: for a video with need_show_video_guide unset, the flag reads
                        // false, so skipSlideTip is true; with the flag set to true it is false.
                        // Non-video types always give false.
                        boolean skipSlideTip = MimeTypes.isVideo(mimeType) && !prefs.getBoolean(activity2, "need_show_video_guide", false);
                        String message = "openFile, file: " + file.getAbsolutePath() + ", mimeType: " + mimeType + ", taskId:" + taskId + ", albumId: -1, onlyUnread: " + onlyUnread + ", locked: " + locked;
                        jumpLog.info(message);
                        Intent fileViewerIntent;
                        // Positive task ids open in the app's photo or video viewer or in an
                        // external VIEW intent. Ids of zero or less are opened through a content
                        // URI instead.
                        if (taskId > 0) {
                            if (MimeTypes.isImage(mimeType)) {
                                AppSettings.incrementCount(activity2, "file_preview_count");
                                Logger2 photoViewLog = DownloadTaskPhotoViewActivity.LOG;
                                fileViewerIntent = new Intent(activity2, DownloadTaskPhotoViewActivity.class);
                                fileViewerIntent.putExtra("task_id", taskId);
                                fileViewerIntent.putExtra("album_id", -1L);
                                fileViewerIntent.putExtra("only_unread", onlyUnread);
                                fileViewerIntent.putExtra("is_locked", locked);
                            } else if (MimeTypes.isVideo(mimeType)) {
                                fileViewerIntent = new Intent(activity2, DownloadTaskVideoPlayerActivity.class);
                                fileViewerIntent.putExtra("only_unread", onlyUnread);
                                fileViewerIntent.putExtra("task_id", taskId);
                                fileViewerIntent.putExtra("album_id", -1L);
                                fileViewerIntent.putExtra("is_locked", locked);
                                fileViewerIntent.putExtra("skip_slide_tip_show", skipSlideTip);
                                AppSettings.incrementCount(activity2, "file_preview_count");
                            } else {
                                Intent viewIntent = new Intent("android.intent.action.VIEW");
                                // The .apk test lowercases the path, so "X.APK" also matches. The
                                // package-archive type replaces the stored MIME type, and setFlags
                                // overwrites any flags already set.
                                if (file.getAbsolutePath().toLowerCase().endsWith(".apk")) {
                                    viewIntent.setDataAndType(AppUtils.getFileUri(activity2, file), "application/vnd.android.package-archive");
                                    viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    fileViewerIntent = viewIntent;
                                } else {
                                    Uri uri = AppUtils.getFileUri(activity2, file);
                                    // A null URI leaves fileViewerIntent null, which is logged
                                    // again below and stops the open.
                                    if (uri == null) {
                                        jumpLog.error("Failed to get uri from the file", null);
                                        fileViewerIntent = null;
                                    } else {
                                        viewIntent.setDataAndType(uri, mimeType);
                                        // The read grant lets the
                                        // receiving app read the content URI.
                                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        fileViewerIntent = viewIntent;
                                    }
                                }
                            }
                        } else {
                            // For task ids of zero or less, videos play in ThVideoViewActivity
                            // from a UriData wrapper with secure and hide_playlist set, and other
                            // types go to an external VIEW intent.
                            Uri uri = AppUtils.getFileUri(activity2, file);
                            if (uri == null) {
                                jumpLog.error("Failed to get uri from the file", null);
                                fileViewerIntent = null;
                            } else {
                                if (MimeTypes.isVideo(mimeType)) {
                                    fileViewerIntent = new Intent(activity2, ThVideoViewActivity.class);
                                    fileViewerIntent.putExtra("url_data", new UriData(uri));
                                    fileViewerIntent.putExtra("secure", true);
                                    fileViewerIntent.putExtra("hide_playlist", true);
                                } else {
                                    fileViewerIntent = new Intent("android.intent.action.VIEW");
                                    fileViewerIntent.setDataAndType(uri, mimeType);
                                    // Unlike the positive-id branch, this VIEW intent carries no
                                    // FLAG_ACTIVITY_NEW_TASK.
                                    fileViewerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }
                                // Here the preview count rises for every type once a URI is
                                // obtained. In the positive-id branch, only images and videos are
                                // counted.
                                AppSettings.incrementCount(activity2, "file_preview_count");
                            }
                        }
                        if (fileViewerIntent == null) {
                            listLog.error("Failed to open file. filePath:" + file, null);
                        } else {
                            // getClass() is only a null check on the analytics singleton.
                            AnalyticsHelper.getInstance().getClass();
                            AnalyticsHelper.sendPlayVideoEvent(downloadTaskData.filePath, false);
                            DispatchRunnable dispatchRunnable = new DispatchRunnable(1, downloadedListFragment, fileViewerIntent, mimeType, isGuidePage);
                            // The interstitial is tried first, and the runnable follows through
                            // RunnableCallback, unless the referrer equals this file's path. With
                            // the default referrer, that means the guide page opens directly. A
                            // null referrer always goes through the interstitial.
                            if (referrerUrl == null || !referrerUrl.equals(downloadTaskData.filePath)) {
                                InterstitialAdHelper.tryShowInterstitial(downloadedListFragment.requireActivity(), "I_OpenFile", new RunnableCallback(dispatchRunnable));
                            } else {
                                dispatchRunnable.run();
                            }
                            // Non-image, non-resumable downloads are marked opened immediately,
                            // even while the interstitial may still be pending.
                            if (!MimeTypes.isImage(mimeType) && !downloadTaskData.isResumable()) {
                                DownloadManager2.getInstance(downloadedListFragment.requireContext()).taskDao.updateOpened(downloadTaskData.taskId, true);
                            }
                        }
                    }
                }
                break;
            // The presenter's view is cast straight to NotificationView with no null check, unlike
            // cases 2 and 10.
            case 9:
                ((NotificationView) ((AllLocalVideoListPresenter) first).view).showIntent((PendingIntent) second);
                break;
            case 10:
                // A detached presenter has a null view, and the weather update is then ignored.
                MvpView view = ((ResponseErrorCallback) first).presenter.view;
                if (view != null) {
                    ((BrowserView) view).showWeather((TodayWeatherInfo) second);
                }
                break;
            // Kinds 11 to 20 pass both arguments, cast, to a static method on the class the first
            // argument is cast to.
            case 11:
                c3_2.b((c3_2) first, (Context) second);
                break;
            case 12:
                p1_2.a((p1_2) first, (String) second);
                break;
            case 13:
                gl_2.c((gl_2) first, (LevelPlayReward) second);
                break;
            case 14:
                oq_2.c((oq_2) first, (IronSourceError) second);
                break;
            case 15:
                yl_2.a((yl_2) first, (String) second);
                break;
            case 16:
                BidMachineAd$d.b((BidMachineAd$d) first, (BMError) second);
                break;
            case 17:
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c_2.c_3.a((io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c_2.c_3) first, (AdValue) second);
                break;
            case 18:
                OfflineLicenseHelper.b((OfflineLicenseHelper) first, second);
                break;
            case 19:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) first, (DecoderCounters) second);
                break;
            case 20:
                MRAIDView.e((MRAIDView) first, (String) second);
                break;
            case 21:
                ((ResourcesCompat.FontCallback) first).onFontRetrieved((Typeface) second);
                break;
            case 22:
                // A null callback skips onNetworkRequestComplete, but it is still wrapped in the
                // kind-6 task that the form listener receives along with the activity.
                ConsentCallback consentCallback = (ConsentCallback) first;
                if (consentCallback != null) {
                    consentCallback.onNetworkRequestComplete();
                }
                app.dispatch5.DispatchRunnable consentTask = new app.dispatch5.DispatchRunnable(consentCallback, 6);
                Activity consentActivity = (Activity) second;
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(consentActivity, new UmpFormRunnableListener(consentActivity, consentTask));
                break;
            case 23:
                Context context = (Context) first;
                Runnable runnable = (Runnable) second;
                // getAdvertisingIdInfo blocks and is rejected on the main thread, so this kind
                // must run on a background thread. On success, the info and the runnable travel
                // together in a kind-7 CallbackHolder posted to the main thread.
                try {
                    MainThreadRunner.post(new CallbackHolder(7, AdvertisingIdClient.getAdvertisingIdInfo(context), (io.bidmachine.media3.exoplayer.drm.b_2) runnable));
                } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    // On any of the three caught failures, the error is logged and the runnable,
                    // if non-null, is posted by itself so the caller still gets a continuation.
                    AdManager.logger.error(null, e);
                    if (runnable != null) {
                        MainThreadRunner.post(runnable);
                    }
                }
                break;
            case 24:
                TraceCollector collector = (TraceCollector) first;
                Timer timer = (Timer) second;
                // createTrace may yield null, and only non-null spans are appended to the
                // collector's list.
                TraceSpan reading = collector.createTrace(timer);
                if (reading != null) {
                    collector.traces.add(reading);
                }
                break;
            case 25:
                SelectionAdapter selectionAdapter = (SelectionAdapter) first;
                // The selection listener is optional, but the data-change listener in second must
                // be non-null.
                SelectionAdapter.SelectionListener selectionListener = selectionAdapter.listener;
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
                ((SelectionAdapter.DataChangeListener) second).onDataChanged();
                break;
            default:
                // Any kind not listed above lands here. It reads the last known fix from the gps,
                // network and passive providers and reports the best one to the host's callback.
                LocationHelper.LocationCallback locationCallback = ((LocationHelper.Retriever) first).host.callback;
                Logger2 locationLog = LocationHelper.LOG;
                locationLog.info("Retrieving last location");
                LocationManager locationManager = (LocationManager) ((Context) second).getSystemService("location");
                // getLastKnownLocation returns null for a provider with no fix, and throws
                // SecurityException when location permission is missing.
                Location gpsLocation = locationManager.getLastKnownLocation("gps");
                Location networkLocation = locationManager.getLastKnownLocation("network");
                Location passiveLocation = locationManager.getLastKnownLocation("passive");
                // Pairwise choice: if gps beats network, the winner of gps against passive is
                // used; otherwise the winner of network against passive. Example: gps better than
                // network but passive better than gps gives passive.
                Location location = LocationHelper.isBetterLocation(gpsLocation, networkLocation) ? LocationHelper.isBetterLocation(gpsLocation, passiveLocation) ? gpsLocation : passiveLocation : LocationHelper.isBetterLocation(networkLocation, passiveLocation) ? networkLocation : passiveLocation;
                if (location != null) {
                    locationLog.info("retrieveLastLocation get finalLocation");
                    // Coordinates are sent as decimal strings, longitude first and then latitude.
                    locationCallback.onLocation(new GeoRequestParamInfo("" + location.getLongitude(), "" + location.getLatitude()));
                } else {
                    locationLog.info("retrieveLastLocation finalLocation is null");
                    // With no usable fix, the callback still fires, with null.
                    locationCallback.onLocation(null);
                }
                break;
        }
    }
}
