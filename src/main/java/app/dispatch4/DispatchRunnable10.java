/*
 * Runs one deferred action chosen by an integer code, so that callers can queue many unrelated
 * jobs as the same Runnable type on an executor or the main-thread queue. The constructor fixes
 * the code and two untyped operands. run casts those operands to the types that code expects, then
 * calls into presenters, players, notification and settings helpers, or static helpers of the
 * imported classes. Many branches touch a presenter's view only after a null check, so a missing
 * view drops the result. Cases 10 and 12 do their loading here and then post a further job to the
 * main thread with MainThreadRunner.post.
 */
package app.dispatch4;

import wifi.WifiScanStatus;
import wificontracts.WifiSecurityView;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebView;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.MediationServiceImplSteps;
import com.applovin.impl.mediation.g_2;
import com.applovin.impl.s3_2;
import com.applovin.impl.z6_2;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import com.downloader.db.model.DownloadTaskData;
import com.jalnolin.activities.FileExplorerMainActivity;
import com.inmobi.media.Ba_2;
import com.inmobi.media.C0_2;
import com.inmobi.media.V9_2;
import com.inmobi.media.W9_2;
import com.inmobi.media.tc_2;
import com.ironsource.dl;
import com.ironsource.el_2;
import com.ironsource.gl_2;
import com.ironsource.gp_2;
import com.ironsource.kr_2;
import com.ironsource.qr_2;
import com.ironsource.ul_2;
import com.ironsource.vu;
import com.ironsource.yr_2;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.browser.ui.activity.video.PlaybackCallbackHolder;
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoFolderListPresenter;
import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;
import com.sollevik.feature.browser.ui.presenter.FileBrowserPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.sollevik.feature.lock.presenter.SetSecurityPresenter;
import com.sollevik.feature.shortcut.domain.presenter.WebsiteShortcutPresenter;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayInitListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.events.EventDispatcher;
import purchase.BillingContext;
import app.callback2.DelegatingListener;
import app.callback2.SourceEventRelay;
import app.browser.util.ShareHelper;
import androidx.core.content.ContextCompat;
import app.download.DownloadTaskCursor;
import one.browser.video.downloader.web.navigation.R;
import app.download.view.BookmarkListView;
import app.download.view.ItemListView;
import app.download.view.ListView2;
import app.download.view.ToggleView2;
import app.download.retry.DownloadRetryController;
import app.download.tasks.DownloadManager2;
import app.file.FileItem;
import app.file2.AppUtils;
import app.file2.FileUtils;
import app.fileexplorer.StorageUtils;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.log2.PrefsHelper;
import app.mediainfo.MediaFetchResult;
import media.M3u8Utils;
import com.google.android.exoplayer2.source.MediaSource;
import media.MediaFilter;
import app.mvp.FileBrowserView;
import app.permissionguide.HuaweiPermissionUtil;
import app.player.Controller;
import app.player.RemotePlayer;
import app.cast.ui.CastMediaView;
import lockcontract.SetSecurityView;
import security.SecurityQuestionItem;
import app.settings.AppSettings;
import app.prefs.BrowserPrefs;
import shortcut.ShortcutLoader;
import app.shortcut2.ShortcutManager;
import shortcutmodel.ShortcutItem;
import app.download.notification.DownloadNotifications;
import app.tasks2.TaskRunnable;
import app.tasks5.MediaDetectCallback;
import app.tasks5.ScriptResultCallback;
import app.tasks5.WebMediaDetector;
import app.util.Strings;
import results.SecurityCheckResult;
import analytics.Analytics;
import media.PlayerState;

/**
 * Runs one of several deferred actions; {@code kind} selects the action,
 * {@code target} and {@code argument} are its two operands.
 */
public final class DispatchRunnable10 implements Runnable {
    /**
     * Second operand. Its runtime type depends on kind, and a value of the wrong type makes run
     * throw ClassCastException at the cast.
     */
    public final Object argument;
    /**
     * Action code read by run. Values 0 to 28 select a numbered case, and any other value runs the
     * JSON media parsing in the default branch.
     */
    public final int kind;
    /**
     * First operand, usually the object the action works on. Like argument, it is only cast when
     * run executes.
     */
    public final Object target;

    public DispatchRunnable10(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Builds a JavaScript string literal. JSONObject.quote wraps the text in double quotes and
     * escapes quotes, backslashes and control characters, so a"b becomes "a\"b". U+2028 and U+2029
     * are legal inside JSON strings but end a line in older JavaScript string literals, so they
     * are escaped as well. String.valueOf turns a null value into the text null before quoting.
     */
    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(String.valueOf(value))
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    @Override
    public final void run() {
        // Copies the operands into locals once. Every case returns right after its work, so no
        // branch falls through to the next.
        Object target = this.target;
        Object argument = this.argument;
        switch (this.kind) {
            // Cases 0 to 2 only cast both operands and hand them to static helpers of the imported
            // classes.
            case 0:
                C0_2.b((C0_2) target, (Ba_2) argument);
                return;
            case 1:
                W9_2.a((BillingContext) target, (V9_2) argument);
                return;
            case 2:
                tc_2.a((tc_2) target, (byte[]) argument);
                return;
            // Unpacks the Pair: its first element is an Integer and its second a
            // MediaSource.MediaPeriodId. Both go to the drmEventDispatcher of the forwarding
            // listener's owner.
            case 3:
                ((SourceEventRelay.ForwardingListener) target).owner.drmEventDispatcher.G(((Integer)((Pair)argument).first), ((MediaSource.MediaPeriodId)((Pair)argument).second));
                return;
            case 4: {
                EventDispatcher dispatcher = (EventDispatcher) target;
                // Calling getClass() makes a null target fail with a NullPointerException before
                // the listener is reached.
                dispatcher.getClass();
                int sdkInt = Strings.sdkInt;
                // The argument must be an Exception; it is passed to the listener's
                // onAudioSinkError.
                dispatcher.listener.onAudioSinkError((Exception) argument);
                return;
            }
            case 5: {
                Logger2 log = ScanResultProductPresenter.LOG;
                CastMediaView view = ((ScanResultProductPresenter) target).view;
                // When the presenter's view field is null, the URL is dropped without error.
                if (view != null) {
                    view.showMediaUrl((String) argument);
                    return;
                }
                return;
            }
            case 6: {
                SetSecurityView view = ((SetSecurityPresenter) target).view;
                // Same guard as case 5, here for the security question data.
                if (view != null) {
                    view.showSecurityData((SecurityQuestionItem) argument);
                    return;
                }
                return;
            }
            case 7: {
                // Posts a failure notification for one download task. Tapping it opens
                // LandingActivity with the extras start_from and download_task_id.
                DownloadRetryController controller = (DownloadRetryController) target;
                DownloadTaskData taskData = (DownloadTaskData) argument;
                DownloadRetryController.LOG.debug("On Error, show error notification, taskId: " + taskData.taskId);
                long taskId = taskData.taskId;
                String videoName = taskData.description;
                Logger2 appLogger2 = DownloadNotifications.logger;
                // Each task gets its own notification id, 2000 plus the task id, so task 5 uses
                // 2005. The long sum is narrowed to int, so very large ids wrap around.
                int notificationId = (int) (2000L + taskId);
                // The preference key is the task id followed directly by
                // has_show_fail_popup_notification, for example 5has_show_fail_popup_notification.
                StringBuilder sb = new StringBuilder();
                sb.append(taskId);
                sb.append("has_show_fail_popup_notification");
                PrefsHelper prefs = AppSettings.prefs;
                Context context = controller.context;
                // notShown is true only when the stored value for this key is false. When no value
                // is stored, getBoolean returns the default true, so notShown is false and the
                // audible channel is chosen.
                boolean notShown = !prefs.getBoolean(context, sb.toString(), true);
                DownloadNotifications.logger.debug("startNotificationWithSingleFailed taskId " + taskId + " videoName = " + videoName);
                Intent intent = new Intent(context, LandingActivity.class);
                intent.putExtra("start_from", "from_single_download_failed_notification");
                intent.putExtra("download_task_id", taskId);
                // NEW_TASK is required because the start comes from a notification rather than
                // from an activity. CLEAR_TASK drops the existing task so that LandingActivity
                // starts fresh.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // A random request code makes it unlikely that two failure notifications share a
                // PendingIntent, where FLAG_UPDATE_CURRENT would overwrite the other's task id.
                // From API 31 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE
                // there.
                PendingIntent activity = PendingIntent.getActivity(context, new Random().nextInt(), intent, (Build.VERSION.SDK_INT >= 31) ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                // The custom layout shows the task description as the video title and makes the
                // whole root view clickable with the same PendingIntent.
                RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_single_download_result);
                remoteView.setTextViewText(R.id.tv_done_video_title, videoName);
                remoteView.setOnClickPendingIntent(R.id.v_notification_root, activity);
                // The channel id follows notShown: the silent channel when it is true, the regular
                // failed channel otherwise. The matching channel is created below before the
                // notification is posted.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notShown ? "downloaded_failed_single_silient_channel_id" : "downloaded_failed_single_channel_id");
                builder.setSmallIcon(R.drawable.ic_download_notify_white);
                builder.setContentTitle(context.getString(R.string.notification_channel_downloaded_failed));
                builder.setColor(ContextCompat.getColor(context, R.color.theme_color_21_selector));
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                builder.setCustomContentView(remoteView);
                builder.setContentIntent(activity);
                builder.setGroup("DownloadService");
                builder.setColor(ContextCompat.getColor(context, R.color.theme_color_21_selector));
                builder.setAutoCancel(true);
                builder.setWhen(System.currentTimeMillis());
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                // The silent path only creates its channel. The audible path first adds ticker
                // text, high priority and the default sound.
                if (notShown) {
                    DownloadNotifications.logger.debug("Show silent failed notification when retrying because already shown");
                    DownloadNotifications.createSilentChannel(context, "downloaded_failed_single_silient_channel_id");
                } else {
                    builder.setTicker(context.getString(R.string.notification_channel_downloaded_failed));
                    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                    DownloadNotifications.createChannel(context, "downloaded_failed_single_channel_id");
                }
                // For this one manufacturer, the same RemoteViews also serves as the expanded
                // view.
                if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                    builder.setCustomBigContentView(remoteView);
                }
                Analytics.getInstance().trackEvent("notification_single_video_failure", null);
                // The analytics event and the BrowserPrefs record for this task are both written
                // before the notification is built and posted.
                BrowserPrefs.setFailPopupNotificationShown(context, taskId, true);
                Notification notification = builder.build();
                // The "notification" key is the NOTIFICATION_SERVICE name, so the cast to
                // NotificationManager holds.
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                // Cancelling the same id first replaces any earlier failure notice for this task,
                // and the new one is posted anew rather than updated in place.
                notificationManager.cancel(notificationId);
                notificationManager.notify(notificationId, notification);
                return;
            }
            case 8: {
                // Opens the notification access settings screen, then shows an animated guide
                // dialog that names the permission.
                Activity activity2 = (Activity) argument;
                ((HuaweiPermissionUtil) target).getClass();
                // If the generic settings action has no handler and the explicit component start
                // below also throws, the error is logged and the guide dialog is skipped.
                try {
                    activity2.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                } catch (ActivityNotFoundException e) {
                    // Fall back to the settings activity component directly
                    try {
                        Intent intent2 = new Intent();
                        intent2.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                        intent2.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                        activity2.startActivity(intent2);
                    } catch (Exception e2) {
                        HuaweiPermissionUtil.LOG.error("Device not support Notification Access Settings, e: ", e);
                        return;
                    }
                }
                // Reached only when one of the two starts succeeded. The guide text comes from a
                // format string with the notification access label inserted, and the label is also
                // passed on its own.
                CommonAnimGuideEnableDialogActivity.launch(activity2, activity2.getString(R.string.x_service_allow_permission_guide_guide, activity2.getString(R.string.x_service_notification_access)), activity2.getString(R.string.x_service_notification_access), true);
                return;
            }
            case 9:
                // Requests SD card access for the file's path, using the outer activity held by
                // the storage listener.
                StorageUtils.requestSdCardAccess(((FileExplorerMainActivity.StorageListener) target).outer, ((FileItem) argument).getPath());
                return;
            case 10: {
                // Builds a cursor of downloaded videos for playback and picks a start row, then
                // posts a TaskRunnable with both to the main thread.
                PlaybackCallbackHolder loader = (PlaybackCallbackHolder) target;
                loader.getClass();
                PlayerState playerState = (PlayerState) argument;
                BaseBundle bundle = playerState.extras;
                // A missing album_id reads as -1, which means all downloads rather than one album.
                // is_locked only affects the queries that are not tied to an album.
                long albumId = bundle.getLong("album_id", -1L);
                boolean onlyUnread = bundle.getBoolean("only_unread", false);
                boolean locked = bundle.getBoolean("is_locked", false);
                // With album_id 7 and only_unread true, this calls queryUnreadInAlbum(Video, 7).
                // With no album and only_unread false, it calls queryAll(Video, locked).
                DownloadTaskCursor cursor = (albumId > 0L) ? (onlyUnread ? DownloadManager2.getInstance(MainThreadRunner.appContext).queryUnreadInAlbum(MediaFilter.Video, albumId) : DownloadManager2.getInstance(MainThreadRunner.appContext).queryInAlbum(MediaFilter.Video, albumId)) : (onlyUnread ? DownloadManager2.getInstance(MainThreadRunner.appContext).queryUnread(MediaFilter.Video, locked) : DownloadManager2.getInstance(MainThreadRunner.appContext).queryAll(MediaFilter.Video, locked));
                int position = playerState.index;
                // A negative index means the state gave no explicit position.
                if (position < 0) {
                    // No explicit position: start at the requested task, or at the first item
                    int found = 0;
                    // A task_id that is missing or not positive leaves the start at 0. Otherwise
                    // the rows are scanned in order and the first matching id sets the start: task
                    // 42 at row 3 gives 3, and an id that is not found gives 0. The scan leaves
                    // the cursor moved to the match or to the last row.
                    long taskId = bundle.getLong("task_id", 0L);
                    if (taskId > 0L) {
                        for (int index = 0; index < cursor.getCount(); index++) {
                            cursor.moveToPosition(index);
                            if (cursor.getId() == taskId) {
                                found = index;
                                break;
                            }
                        }
                    }
                    position = found;
                }
                // Clamps to the last row, so with 5 rows an index of 9 becomes 4. With an empty
                // cursor the position becomes -1, because 0 is not below a count of 0.
                if (position >= cursor.getCount()) {
                    position = cursor.getCount() - 1;
                }
                // TaskRunnable receives the position, 0, the loader, the cursor and the player
                // state, and runs on the main thread.
                MainThreadRunner.post(new TaskRunnable(position, 0, loader, cursor, playerState));
                return;
            }
            case 11: {
                WifiSecurityView view = (WifiSecurityView)((WifiSecurityMainPresenter) target).view;
                if (view != null) {
                    SecurityCheckResult result = (SecurityCheckResult) argument;
                    // A result code of 0 shows the default scan status. Any other code shows a
                    // status built from the result title.
                    view.showNetAccessStep(result.code == 0 ? new WifiScanStatus() : new WifiScanStatus(result.title));
                    return;
                }
                return;
            }
            case 12: {
                WebsiteShortcutPresenter presenter = (WebsiteShortcutPresenter)target;
                // The ShortcutLoader is created once, from the Context passed as argument, and
                // reused by later runs.
                if (presenter.dataSource == null) {
                    presenter.dataSource = new ShortcutLoader((Context)argument);
                }
                presenter.shortcutManager.getClass();
                // getClass() only null-checks shortcutManager, since loadShortcuts is static. Its
                // result is cast to a List of ShortcutItem, and their URLs go into a HashSet, so
                // duplicates collapse.
                Object loadShortcuts = ShortcutManager.loadShortcuts();
                HashSet hSet = new HashSet();
                Iterator invoke = ((List)loadShortcuts).iterator();
                while (invoke.hasNext()) {
                    hSet.add(((ShortcutItem) invoke.next()).url);
                }
                // The recommend list is fetched on the thread running this job, with the URL set
                // wrapped in a DelegatingListener. The list is then posted to the main thread as
                // action 15 of DispatchRunnable12.
                MainThreadRunner.post(new DispatchRunnable12(15, (Object)presenter, presenter.dataSource.getRecommendList(new DelegatingListener((Object)hSet, 11))));
                return;
            }
            case 13: {
                Logger2 log = AllLocalVideoFolderListPresenter.logger;
                ListView2 view = (ListView2)((AllLocalVideoFolderListPresenter) target).view;
                // Items are shown only when a view is set and that view still returns a Context.
                if (view != null && view.getContext() != null) {
                    view.showItems((List) argument);
                    return;
                }
                return;
            }
            case 14: {
                ItemListView view = (ItemListView) ((DocumentsBrowserPresenter) target).view;
                // Same guard as case 13, here for the document list.
                if (view != null && view.getContext() != null) {
                    view.showItemList((List) argument);
                    return;
                }
                return;
            }
            case 15: {
                ToggleView2 view = (ToggleView2) ((FileBrowserPresenter) target).view;
                // Shares the listed files and reports the outcome through setToggle. Each item's
                // label is a file path and its value a MIME type. A null or empty list, or a
                // failed start, reports false.
                if (view != null) {
                    Context context3 = view.getContext();
                    Logger2 logger = ShareHelper.logger;
                    List<ShareHelper.ShareItem> list = (List) argument;
                    boolean status = false;
                    if (list != null && !list.isEmpty()) {
                        if (list.size() != 1) {
                            // Each path becomes a content Uri through AppUtils.getFileUri, for the
                            // STREAM extra of SEND_MULTIPLE.
                            ArrayList arrayList = new ArrayList();
                            for (ShareHelper.ShareItem item : list) {
                                File file = new File(item.label);
                                arrayList.add(AppUtils.getFileUri(context3, file));
                            }
                            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                            // Use the shared MIME type, a common "type/*", or "*/*" when the types differ
                            String mimeType = null;
                            for (ShareHelper.ShareItem item : list) {
                                String itemType = item.value;
                                if (itemType == null) continue;
                                if (mimeType == null) {
                                    mimeType = itemType;
                                    continue;
                                }
                                if (mimeType.equals(itemType)) {
                                    continue;
                                }
                                String[] types = mimeType.split("/");
                                String[] itemTypes = item.value.split("/");
                                mimeType = types[0].equals(itemTypes[0])
                                        ? (new StringBuilder()).append(types[0]).append("/*").toString()
                                        : "*/*";
                                if (mimeType.equals("*/*")) break;
                            }
                            intent.setType(mimeType);
                            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                            // The read grant lets the receiving app open the content Uris.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // A chooser is always shown for several files. Failures to start it
                            // are logged and leave status false.
                            Intent intent2 = Intent.createChooser(intent, context3.getString(R.string.sharing));
                            try {
                                context3.startActivity(intent2);
                                status = true;
                            } catch (ActivityNotFoundException anfe) {
                                logger.error(null, anfe);
                            } catch (Exception e2) {
                                logger.error(null, e2);
                            }
                        } else {
                            // A single item goes through ShareHelper.shareFile, and its boolean
                            // result becomes the status.
                            status = ShareHelper.shareFile(context3, list.get(0).label, list.get(0).value);
                        }
                    }
                    view.setToggle(status);
                    return;
                }
                return;
            }
            case 16: {
                Logger2 log = WebBrowserTabPresenter.LOG;
                BookmarkListView view = (BookmarkListView)((WebBrowserTabPresenter) target).view;
                if (view != null) {
                    // With a view present, setSelectAll(true) is called before the new bookmark is
                    // added.
                    view.setSelectAll(true);
                    view.addBookmark((BookmarkInfo) argument);
                    return;
                }
                return;
            }
            // Cases 17 to 26 only cast the operands and call static helpers of the imported
            // classes. Case 26 passes argument before target.
            case 17:
                l2_2.f((AppLovinAdVideoPlaybackListener)target, (AppLovinAd)argument);
                return;
            case 18:
                MediationServiceImplSteps.b_2.a((MediationServiceImplSteps.b_2)target, (MaxAd)argument);
                return;
            case 19:
                g_2.s((g_2)target, (Activity)argument);
                return;
            case 20:
                s3_2.f((s3_2)target, (String)argument);
                return;
            case 21:
                z6_2.c((Context)target, (String)argument);
                return;
            case 22:
                dl.l((dl)target, (LevelPlayAdInfo)argument);
                return;
            case 23:
                gl_2.y((gl_2)target, (LevelPlayAdInfo)argument);
                return;
            case 24:
                ul_2.e((LevelPlayInitListener)target, (el_2)argument);
                return;
            case 25:
                vu.j((vu)target, (gp_2[])argument);
                return;
            case 26:
                yr_2.j((kr_2)argument, (qr_2)target);
                return;
            case 27: {
                // The target is the Boolean result of a pause request. It is logged, then handed
                // to the completion callback when one was given.
                RemotePlayer.LOG.info("pause: " + ((Boolean) target));
                Controller.CompletionCallback completionCallback = (Controller.CompletionCallback) argument;
                if (completionCallback != null) {
                    completionCallback.onComplete((Boolean) target);
                    return;
                }
                return;
            }
            // Calls the page's onM3U8Fetched function with the argument as a quoted string
            // literal, so quotes or line separators in the text do not break the script. The
            // evaluation result goes to a ScriptResultCallback.
            case 28:
                ((WebView) target).evaluateJavascript("javascript:onM3U8Fetched(" + toJsStringLiteral((String)argument) + ")", new ScriptResultCallback(0));
                return;
            default: {
                // Parses a JSON media report from the page into a MediaFetchResult and hands it to
                // the detector's listener. Nothing happens when the bridge has no WebView.
                WebMediaDetector.MediaJsBridge bridge = (WebMediaDetector.MediaJsBridge)target;
                String str2 = (String)argument;
                WebView webView = bridge.webView;
                if (webView == null) {
                    return;
                }
                try {
                    MediaFetchResult mediaElement = new MediaFetchResult();
                    final JSONObject json = new JSONObject(str2);
                    String url = json.optString("web_url");
                    // The fragment is cut off the page URL, so a/v#t=5 becomes a/v. A # at index 0
                    // is kept, because only a positive index cuts.
                    int indexOf = url.indexOf("#");
                    if (indexOf > 0) {
                        url = url.substring(0, indexOf);
                    }
                    mediaElement.url = url;
                    mediaElement.title = json.optString("title");
                    mediaElement.author = json.optString("author");
                    // An empty title falls back to the WebView's page title. A title longer than
                    // 80 characters keeps only its first 79, so 100 characters become 79.
                    // Characters that are illegal in file names are then stripped.
                    if (TextUtils.isEmpty(mediaElement.title)) {
                        mediaElement.title = webView.getTitle();
                    } else if (mediaElement.title.length() > 80) {
                        mediaElement.title = mediaElement.title.substring(0, 79);
                    }
                    mediaElement.title = FileUtils.stripIllegalChars(mediaElement.title);
                    mediaElement.groupM3u8Url = json.optString("group_m3u8_url");
                    String headers = json.optString("headers");
                    // headers is set only when non-empty, so an absent key leaves the field as
                    // MediaFetchResult initialised it.
                    if (!TextUtils.isEmpty(headers)) {
                        mediaElement.headers = headers;
                    }
                    final List<MediaFetchResult.M3u8MediaItem> mediaItems = new ArrayList<>();
                    final JSONArray mediaArray = json.optJSONArray("media_list");
                    if (mediaArray != null) {
                        MediaFetchResult.M3u8MediaItem item;
                        JSONObject itemJson;
                        // getJSONObject and getInt throw JSONException when an entry is not an
                        // object or lacks an integer type. The catch below then drops the whole
                        // report, not just that entry.
                        for (int i = 0; i < mediaArray.length(); ++i) {
                            item = new MediaFetchResult.M3u8MediaItem();
                            itemJson = mediaArray.getJSONObject(i);
                            item.url = itemJson.optString("url");
                            item.isM3u8 = itemJson.optBoolean("is_m3u8");
                            String thumbnailUrl = itemJson.optString("thumbnail_url");
                            // Thumbnails given as data: URIs are discarded, and only other
                            // non-empty URLs are kept.
                            if (!TextUtils.isEmpty(thumbnailUrl) && !thumbnailUrl.startsWith("data:")) {
                                item.thumbnailUrl = thumbnailUrl;
                            }
                            String audioUrl = itemJson.optString("audio_url");
                            if (!TextUtils.isEmpty(audioUrl)) {
                                item.audioUrl = audioUrl;
                            }
                            item.duration = itemJson.optString("video_duration");
                            item.type = itemJson.getInt("type");
                            // Item names are the cleaned title plus the index, for example Clip_0
                            // and Clip_1.
                            item.name = mediaElement.title + "_" + i;
                            mediaItems.add(item);
                        }
                    }
                    mediaElement.mediaItems = mediaItems;
                    // The page URL is recorded through M3u8Utils whenever it is non-empty, even if
                    // no media items follow.
                    if (!TextUtils.isEmpty(mediaElement.url)) {
                        M3u8Utils.recordUrl(mediaElement.url);
                    }
                    // The listener is called only when at least one item was parsed; otherwise
                    // only a debug line is logged.
                    if (mediaItems.size() > 0) {
                        WebMediaDetector.logger.debug(bridge.tag + " Media Fetched. Size: " + mediaItems.size());
                        MediaDetectCallback callback = bridge.detector.listener;
                        if (callback != null) {
                            callback.onMediaFetched(mediaElement);
                        }
                    } else {
                        WebMediaDetector.logger.debug(bridge.tag + " No media list");
                    }
                } catch (JSONException e3) {
                    WebMediaDetector.logger.error(null, e3);
                }
                return;
            }
        }
    }
}
