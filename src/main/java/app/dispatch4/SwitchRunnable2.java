/*
 * Queues one of many unrelated actions as a Runnable: the constructor stores a selector, a target
 * and an argument, and run() casts both objects to the types its case expects before acting. Some
 * cases write SQLite tables directly (video download rows, Wi-Fi scan rows, bookmarks), others
 * update views such as the copy progress dialog or the Wi-Fi state icon, and several hand results
 * to the main thread through further runnables. A kind must be paired with objects of the matching
 * types; otherwise the casts throw ClassCastException when run() executes, not when the object is
 * built.
 */
package app.dispatch4;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.StrictMode;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

import com.applovin.impl.l2_2;
import com.applovin.impl.s3_2;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.impl.x7_2;
import com.applovin.sdk.AppLovinSdk;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;
import com.jalnolin.activities.CopyAndMoveProgressDialogActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.B1_2;
import com.inmobi.media.ca_2;
import com.ironsource.dl;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mr_2;
import com.ironsource.ol_2;
import com.ironsource.qr_2;
import com.ironsource.xr_2;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.unity3d.mediation.LevelPlayAdInfo;

import io.bidmachine.media3.exoplayer.MediaSourceList;

import java.util.Locale;

import purchase.BillingContext;
import app.database3.BookmarkDatabase;
import bookmarkmodel.BookmarkEntry;
import app.download.view.BookmarkListView;
import app.cast.CastController;
import app.cast.PauseCallback;
import app.cast.core.ResultCallback;
import cast.Consumer2;
import app.log2.MainThreadRunner;
import app.database2.AppDatabaseHelper;
import app.download.tasks.ImagePreDownloadController;
import videodownload.store.VideoDownloadDatabaseHelper;
import task.VideoTaskItem;
import video.download.VideoDownloadManager;
import app.permissionguide.HuaweiPermissionUtil;
import app.cast.state.CastPlayerState;
import result.ResultConsumer;
import result.ResultHolder;
import result.ResultSource;
import app.shortcut2.ShortcutManager;
import shortcutmodel.ShortcutItem;
import app.storage.MultiCallback;
import threading.ThreadConfig;
import app.fileops.CopyProgress;
import results.SecurityCheckResult;
import app.model.WifiScanRecord;
import wifi.security.WifiSecurityStore;

import one.browser.video.downloader.web.navigation.R;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on a target and an argument.
 */
public final class SwitchRunnable2 implements Runnable {
    /**
     * Case selector: 0 to 28 have explicit branches (8 is listed before 7), and anything else runs
     * the default branch with a Pair argument.
     */
    public final int kind;
    /**
     * Receiver of the action; the type it must have depends on kind.
     */
    public final Object target;
    /**
     * Second object for the action, passed as extra to the constructor; its required type also
     * depends on kind.
     */
    public final Object argument;

    public SwitchRunnable2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.argument = extra;
    }

    @Override
    public final void run() {
        Object arg = this.argument;
        Object targetObj = this.target;
        switch (this.kind) {
            case 0:
                B1_2.x((B1_2) targetObj, (AdMetaInfo) arg);
                return;
            case 1:
                ca_2.a((BillingContext) targetObj, (ca_2) arg);
                return;
            case 2:
                ((ResultConsumer) targetObj).accept((ResultHolder) (ResultSource) arg);
                return;
            case 3: {
                // Applies the config's priority and, when one is present, its StrictMode policy to
                // the current thread before running the wrapped Runnable. Nothing is restored
                // afterwards, so both settings stay in force for later work on the same thread.
                ThreadConfig config = (ThreadConfig) targetObj;
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy policy = config.policy;
                if(policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }

                ((Runnable) arg).run();
                return;
            }
            case 4:
                LevelPlayNativeAd.e((LevelPlayNativeAd) targetObj, (IronSourceError) arg);
                return;
            case 5: {
                VideoTaskItem item = (VideoTaskItem) arg;
                // Deletes every download row whose video_url matches the item's URL inside a
                // transaction; a null database skips the delete.
                SQLiteDatabase database = ((VideoDownloadDatabaseHelper) ((VideoDownloadManager) targetObj).store.helper).getWritableDatabase();
                if(database != null) {
                    database.beginTransaction();
                    try {
                        database.delete("video_download_info", "video_url = ? ", new String[]{item.url});
                        database.setTransactionSuccessful();
                    }
                    catch(Exception e) {
                        Log.w("VideoDownloadDatabaseHelper", "deleteDownloadItemByUrl failed, exception = " + e.getMessage());
                    }
                    finally {
                        database.endTransaction();
                    }

                }

                return;
            }
            case 6:
                ((Context) targetObj).startActivity((Intent) arg);
                return;
            case 8: {
                // EMUI version 8 or later selects guide 20, and anything lower selects guide 1;
                // for example, 9.1 gives 20 and 5.0 gives 1.
                float emuiVersion = ((HuaweiPermissionUtil) targetObj).emuiVersion;
                Activity activity = (Activity) arg;
                if(emuiVersion >= 8f) {
                    CommonGuideDialogActivity.showGuide(20, activity);
                }
                else {
                    CommonGuideDialogActivity.showGuide(1, activity);
                }
                return;
            }
            case 7:
                ((Preview.SurfaceProvider) targetObj).onSurfaceRequested((SurfaceRequest) arg);
                return;
            case 9: {
                // Updates the copy/move progress dialog only while its fragment is added. A null
                // progress finishes the activity.
                CopyAndMoveProgressDialogActivity activity = (CopyAndMoveProgressDialogActivity) targetObj;
                if (activity.progressDialog.isAdded()) {
                    CopyProgress progress = (CopyProgress) arg;
                    CopyAndMoveProgressDialogActivity.ProgressDialogFragment fragment = activity.progressDialog;
                    if (progress == null) {
                        fragment.requireActivity().finish();
                    }
                    else {
                        fragment.getClass();
                        // Status 1 with at least one file fills in live progress; status 1 with
                        // zero files changes nothing.
                        if (progress.status == 1 && progress.fileCount > 0) {
                            fragment.view.setVisibility(View.VISIBLE);
                            fragment.currentFileNameView.setText(fragment.getString(R.string.current_file_name, new Object[]{progress.currentFileName}));
                            fragment.totalProgressView.setText(fragment.getString(R.string.total_progress, new Object[]{String.valueOf(progress.fileCount), Formatter.formatFileSize(fragment.getContext(), progress.totalBytes)}));
                            fragment.briefView.setText(fragment.getString(R.string.files_done, new Object[]{progress.fileDoneCount, progress.fileCount}));
                            if (progress.totalBytes > 0L) {
                                // Integer division is used, so 512 of 2048 bytes gives 25%. The
                                // check skips this when totalBytes is 0, which avoids dividing by
                                // zero.
                                fragment.percentView.setText(String.format(Locale.getDefault(), "%d%%", new Object[]{Long.valueOf((progress.doneBytes * 100L) / progress.totalBytes)}));
                            }

                            if (progress.currentFileTotalBytes > 0L) {
                                fragment.currentFilePercentView.setText(String.format(Locale.getDefault(), "%d%%", new Object[]{Long.valueOf((progress.currentFileDoneBytes * 100L) / progress.currentFileTotalBytes)}));
                            }

                            if (progress.extraBytes > 0L) {
                                // extraBytes acts as bytes per second: (10000 - 4000) / 2000 gives
                                // 3 seconds. A result of 0 is raised to 1, so less than a second
                                // left still shows 00:00:01.
                                long remainingSeconds = (progress.totalBytes - progress.doneBytes) / progress.extraBytes;
                                if (remainingSeconds == 0L) {
                                    remainingSeconds = 1;
                                }

                                fragment.remainingTimeView.setText(fragment.getString(R.string.remaining_time, new Object[]{DateUtils.formatElapsedTime(remainingSeconds)}));
                                fragment.speedView.setText(Formatter.formatFileSize(fragment.getContext(), progress.extraBytes) + "/s");
                            }
                        }

                        // Status 2 shows final values (all files done, 100%, zero time left) when
                        // there were files, and then finishes the activity in either case. Status
                        // 3 finishes without updating anything.
                        if (progress.status == 2) {
                            if (progress.fileCount > 0) {
                                fragment.view.setVisibility(View.VISIBLE);
                                fragment.currentFileNameView.setText(fragment.getString(R.string.current_file_name, new Object[]{progress.currentFileName}));
                                fragment.totalProgressView.setText(fragment.getString(R.string.total_progress, new Object[]{String.valueOf(progress.fileCount), Formatter.formatFileSize(fragment.getContext(), progress.totalBytes)}));
                                fragment.briefView.setText(fragment.getString(R.string.files_done, new Object[]{progress.fileCount, progress.fileCount}));
                                fragment.remainingTimeView.setText(fragment.getString(R.string.remaining_time, new Object[]{"00:00:00"}));
                                fragment.percentView.setText("100%");
                                fragment.currentFilePercentView.setText("100%");
                            }

                            fragment.requireActivity().finish();
                        }
                        else if (progress.status == 3) {
                            fragment.requireActivity().finish();
                        }
                    }
                }

                return;
            }
            case 10:
                // The icon shows a pass only when the check code is 0.
                WifiSecurityMainActivity.updateStateIcon(((WifiSecurityMainActivity) targetObj).wifiAuthStateIcon, false, ((SecurityCheckResult) arg).code == 0);
                return;
            case 11: {
                WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter)targetObj;
                WifiSecurityStore store = presenter.manager;
                String[] whereArgs = new String[]{((WifiScanRecord)arg).ssid};
                // Deletes scan rows for the record's SSID. Only when at least one row was removed
                // is BackgroundTask kind 14 posted to the presenter's main handler.
                if(((AppDatabaseHelper)store.wifiRepository.dbHelper).getReadableDatabase().delete("wifi_security_scan", "SSID=? ", whereArgs) > 0) {
                    presenter.mainHandler.post(new BackgroundTask(14, presenter, ((WifiScanRecord)arg)));
                }

                return;
            }
            case 12: {
                CastController controller = (CastController)targetObj;
                // The controller's state changes to PAUSED only if the device reports success
                // (PauseCallback). The callback receives the result either way.
                controller.playingDevice.pause(new PauseCallback(controller, (ResultCallback)arg));
                return;
            }
            case 13: {
                BookmarkListView view = (BookmarkListView)((WebBrowserTabPresenter)targetObj).view;
                // The selection is cleared only when a view is attached and the argument is
                // non-null; the key's contents are not read.
                if(view != null && ((ImagePreDownloadController.ImageUrlKey)arg) != null) {
                    view.clearSelection();
                    return;
                }

                return;
            }
            case 14: {
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter)targetObj;
                presenter.getClass();
                // The removal runs on the calling thread, and its result reaches the main thread
                // through ActionRunnable7 kind 16.
                ShortcutManager shortcutManager = ShortcutManager.getInstance();
                String url = ((ShortcutItem)arg).url;
                shortcutManager.getClass();
                MainThreadRunner.post(new ActionRunnable7(16, presenter, ShortcutManager.removeShortcut(url)));
                return;
            }
            case 15:
                ((BookmarkListView)((WebBrowserTabPresenter)targetObj).view).refreshList();
                return;
            case 16: {
                BookmarkDatabase bookmarkDatabase = (BookmarkDatabase)targetObj;
                bookmarkDatabase.getClass();
                BookmarkEntry entry = (BookmarkEntry)arg;
                // The ordinal picks the row shape: 0 to 3 store only the path, 4 and 5 store name
                // and path, and 6 adds key fields and always writes to the SFTP table. Any other
                // ordinal throws IllegalStateException.
                int ordinal = entry.table.ordinal();
                BookmarkDatabase.Table table = entry.table;
                String name = entry.name;
                String path = entry.path;
                switch(ordinal) {
                    case 0: 
                    case 1: 
                    case 2: 
                    case 3: {
                        bookmarkDatabase.getWritableDatabase().insert(BookmarkDatabase.getTableName(table), null, MultiCallback.contentValuesOf("path", path));
                        break;
                    }
                    case 4: 
                    case 5: {
                        SQLiteDatabase database = bookmarkDatabase.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("name", name);
                        values.put("path", path);
                        database.insert(BookmarkDatabase.getTableName(table), null, values);
                        break;
                    }
                    case 6: {
                        SQLiteDatabase database = bookmarkDatabase.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("name", name);
                        values.put("path", path);
                        values.put("pub_key", entry.pubKey);
                        String sshKey = entry.sshKey;
                        // The SSH key name and key are written only for a non-empty key; a null or
                        // empty key leaves both columns out.
                        if(sshKey != null && !"".equals(sshKey)) {
                            values.put("ssh_key_name", entry.sshKeyName);
                            values.put("ssh_key", sshKey);
                        }

                        database.insert(BookmarkDatabase.getTableName(BookmarkDatabase.Table.SFTP), null, values);
                        break;
                    }
                    default: {
                        throw new IllegalStateException("Unidentified operation!");
                    }
                }

                return;
            }
            case 17:
                // Cases 17 to 28 pass the pair straight to library methods; the casts fix the type
                // that each call expects.
                l2_2.u((AppLovinNativeAdLoadListener) targetObj, (AppLovinError) arg);
                return;
            case 18:
                s3_2.b((s3_2) targetObj, (WebView) arg);
                return;
            case 19:
                com.applovin.impl.sdk.j_2.b((com.applovin.impl.sdk.j_2) targetObj, (AppLovinSdk.SdkInitializationListener) arg);
                return;
            case 20:
                com.applovin.impl.sdk.m_2.a((com.applovin.impl.sdk.m_2) targetObj, (Long) arg);
                return;
            case 21:
                com.applovin.impl.sdk.q_2.c((com.applovin.impl.sdk.q_2) targetObj, (String) arg);
                return;
            case 22:
                x7_2.c((x7_2) targetObj, (String) arg);
                return;
            case 23:
                dl.i((dl) targetObj, (LevelPlayAdInfo) arg);
                return;
            case 24:
                ol_2.g((ol_2) targetObj, (LevelPlayAdInfo) arg);
                return;
            case 25:
                xr_2.e((qr_2) targetObj, (mr_2) arg);
                return;
            case 26:
                io.bidmachine.w_2.c((io.bidmachine.w_2) targetObj, (Context) arg);
                return;
            case 27:
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.e_2.b_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.e_2.b_2) targetObj, (RewardedAd) arg);
                return;
            case 28:
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.d_2.b_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.d_2.b_2) targetObj, (LoadAdError) arg);
                return;
            default:
                // Any kind outside 0 to 28 lands here, so the argument must then be an
                // android.util.Pair.
                MediaSourceList.a_2.c((MediaSourceList.a_2) targetObj, (Pair) arg);
                return;
        }
    }
}
