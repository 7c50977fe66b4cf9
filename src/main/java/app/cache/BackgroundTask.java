/*
 * Runs one of seven unrelated jobs, chosen by the integer type fixed at construction, and casts
 * arg1 and arg2 to whatever that job expects. A type paired with the wrong argument types fails
 * with ClassCastException inside run. The jobs are: inserting a bookmark row; reporting an I/O
 * failure as a WeatherException; pushing assets to a browser view; asking a DLNA renderer for the
 * media duration and posting it back; running a callback only while an activity is alive; and
 * opening a downloaded file behind an interstitial ad.
 */
package app.cache;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import dravovex.InterstitialAdController;

import app.callback2.OpenFileCallback;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.downloader.db.model.DownloadTaskData;
import com.google.android.gms.ads.AdValue;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.presenter.ImageOrVideoBrowserPresenter;
import com.sollevik.feature.browser.ui.presenter.ResponseErrorHandler;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import app.cast.core.ResultCallback;
import app.dlna.cast.DlnaCastDevice;

import cast.TimeUtils;

import weather.WeatherException;

import io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.i_2;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.database3.BookmarkDatabase;
import bookmarkmodel.BookmarkEntry;

import app.mvp2.BasePresenter;

import app.view.WebViewLayout;

import app.upnp.Action;
import app.upnp.DeviceService;
import app.upnp.UpnpDevice;

/**
 * Runs one of several small tasks, selected by {@code type}, on its two arguments.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run: values 0 to 5 pick a specific job, and any other value falls to
     * the download-opening default.
     */
    public final int type;
    /**
     * Acted-on object whose type depends on type: BookmarkDatabase for 0, ResponseErrorHandler for
     * 2, the presenter for 3, DlnaCastDevice for 4, a WeakReference for 5 and MainActivity for the
     * default.
     */
    public final Object arg1;
    /**
     * Data for the job: the bookmark entry, IOException, asset list, result callback, Runnable or
     * DownloadTaskData, matching arg1's case.
     */
    public final Object arg2;

    public BackgroundTask(int type, Object arg1, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                BookmarkDatabase self = (BookmarkDatabase) arg1;
                BookmarkEntry entry = (BookmarkEntry) arg2;
                BookmarkDatabase.Table operation = entry.table;
                String name = entry.name;
                String path = entry.path;
                ContentValues values;
                SQLiteDatabase db;
                // Branches on the declaration order of BookmarkDatabase.Table, so reordering that
                // enum changes which columns are written. Ordinals 0 to 3 store only the path, 4
                // and 5 store name and path, and 6 stores an SFTP row with key data. Any other
                // ordinal throws IllegalStateException.
                switch (operation.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        db = self.getWritableDatabase();
                        values = new ContentValues();
                        values.put("path", path);
                        // The target table comes from getTableName for the entry's own table, so
                        // each of these ordinals can land in a different table.
                        db.insert(BookmarkDatabase.getTableName(operation), null, values);
                        break;
                    case 4:
                    case 5:
                        db = self.getWritableDatabase();

                        values = new ContentValues();
                        values.put("name", name);
                        values.put("path", path);

                        db.insert(BookmarkDatabase.getTableName(operation), null, values);
                        break;
                    case 6:
                        String publicKey = entry.pubKey;
                        String sshKeyName = entry.sshKeyName;
                        String ssh = entry.sshKey;
                        db = self.getWritableDatabase();

                        values = new ContentValues();
                        values.put("name", name);
                        values.put("path", path);
                        values.put("pub_key", publicKey);

                        // The key name and key are added only for a non-null, non-empty key, so an
                        // entry without a key leaves both columns out of the insert.
                        if (ssh != null && !"".equals(ssh)) {
                            values.put("ssh_key_name", sshKeyName);
                            values.put("ssh_key", ssh);
                        }
                        // Here the table is named through Table.SFTP directly rather than through
                        // the entry's table value.
                        db.insert(BookmarkDatabase.getTableName(BookmarkDatabase.Table.SFTP), null, values);
                        break;
                    default:
                        throw new IllegalStateException("Unidentified operation!");
                }
                return;
            }
            case 1: {
                i_2.c_2 context = (i_2.c_2) arg1;
                AdValue adValue = (AdValue) arg2;
                i_2.c_2.a(context, adValue);
            }
            return;
            case 2: {
                ResponseErrorHandler handler = (ResponseErrorHandler) arg1;
                IOException exception = (IOException) arg2;
                // The message is prefixed with "error: ", so "timeout" becomes "error: timeout"; a
                // null message yields "error: null" through string concatenation.
                WeatherException error = new WeatherException("error: " + exception.getMessage());
                handler.onResponseError(error);
            }
            return;
            case 3: {
                BasePresenter presenter = (ImageOrVideoBrowserPresenter) arg1;
                ArrayList assets = (ArrayList) arg2;
                // The view is read from the presenter at run time, so it reflects whatever view is
                // attached when the task executes, not when it was queued.
                WebViewLayout view = (WebViewLayout) presenter.view;
                // Skips the update when no view is attached or the view has no context, so items
                // are never pushed to a torn-down view.
                if (view != null && view.getContext() != null) {
                    view.showItems(assets);
                }
            }
            return;
            case 4: {
                String duration = null;
                DlnaCastDevice self = (DlnaCastDevice) arg1;
                ResultCallback<Long> recorder = (ResultCallback<Long>) arg2;
                UpnpDevice service = self.service;
                // If the AVTransport service is absent, the action is missing or the post fails,
                // duration stays null.
                DeviceService avtService = service.getService("urn:schemas-upnp-org:service:AVTransport:1");
                if (avtService != null) {
                    Action getMediaInfo = avtService.getAction("GetMediaInfo");
                    if (getMediaInfo != null) {
                        // Passes 0 under the name InstanceID before the action is posted.
                        getMediaInfo.setIntArgument(0, "InstanceID");
                        if (getMediaInfo.post()) {
                            duration = getMediaInfo.getArgumentValue("MediaDuration");
                        }
                    }
                }
                // The duration is posted even when it is null (then as 0 ms).
                long durationMillis = TimeUtils.parseTime(duration);
                // The result is delivered through MainThreadHandler, so the callback does not run
                // on whichever thread executed this task.
                MainThreadHandler.post(() -> recorder.onResult(durationMillis));
            }
            return;
            case 5: {
                // The activity is held weakly so a queued task does not keep it alive.
                Reference activityRef = (WeakReference) arg1;
                Runnable runnable = (Runnable) arg2;
                int interval = WifiSecurityMainActivity.DEFAULT_INDEX;
                // The runnable runs only if the activity has not been collected and is not
                // finishing; otherwise the task does nothing.
                if (activityRef.get() != null && !((WifiSecurityMainActivity) activityRef.get()).isFinishing()) {
                    runnable.run();
                }
            }
            return;
            // Every type other than 0 to 5 opens the download through an interstitial, passing the
            // task's file path, mime type and id to OpenFileCallback.
            default: {
                MainActivity self = (MainActivity) arg1;
                DownloadTaskData task = (DownloadTaskData) arg2;
                Logger2 iLogger = MainActivity.LOG;
                String path = task.localPath;
                String mimeType = task.mimeType;
                // The path and mime type come from the task's localPath and mimeType fields, and
                // the task itself is handed along as well.
                InterstitialAdController.getInstance().showInterstitial(self, "I_OpenFile", new OpenFileCallback(self, path, mimeType, task.id, task));
            }
        }
    }
}
