/*
 * A Runnable that carries a task number and three objects. On run it casts them to the types that
 * task expects and performs one action. Tasks 0 to 3 update a scan-history title, add an SMB
 * remote entry, notify package listeners, or remove a bookmark and post a follow-up to the main
 * thread. Tasks 4 to 9 forward to ad and media library helpers. Both constructors fill the same
 * fields, but their parameter orders differ, and the casts in run depend on which object lands in
 * which field.
 */
package app.dispatch.adapter;

import app.dispatch2.DispatchRunnable;

import com.jalnolin.activities.LegacyMainActivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.webkit.WebView;

import com.applovin.impl.g4_2;
import com.applovin.impl.l2_2;
import com.applovin.impl.y1_2;
import com.applovin.impl.z1_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.AssetDownloader;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.ui.VungleWebClient;

import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAd;
import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAdPresentListener;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.exoplayer.video.CompositingVideoSinkProvider;
import io.bidmachine.media3.exoplayer.video.VideoSink;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.database3.BookmarkDatabase;
import app.pkg.PackageListenerRegistry;
import app.bookmark.BookmarkController;

import app.favorites.ScanHistoryDao;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import app.remote.RemoteEntry;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; 0 to 9 have their own cases, and any other value falls through to
     * the final video-sink call.
     */
    public final int taskType;
    public final Object target;
    public final Object secondArgument;
    public final Object argument;

    /**
     * Parameters come in the order target, argument, secondArgument, which is not the order the
     * fields are declared in.
     */
    public TaskRunnable(Object target, Object argument, Object secondArgument, int i) {
        taskType = i;
        this.target = target;
        this.argument = argument;
        this.secondArgument = secondArgument;
    }

    /**
     * Here the Context lands in secondArgument and the String in argument, which is how tasks 2
     * and 3 read them.
     */
    public TaskRunnable(Object object, Context context, String string, int i) {
        this.taskType = i;
        this.target = object;
        this.secondArgument = context;
        this.argument = string;
    }

    @Override
    public final void run() {
        Object object = target;
        Object object2 = secondArgument;
        Object object3 = this.argument;
        switch (taskType) {
            case 0: {
                Logger2 logger = ScanResultProductPresenter.LOG;
                ScanHistoryDao scanHistoryDBHelper = (ScanHistoryDao) object;
                String string = (String) object3;
                String string2 = (String) object2;

                // The row is located by its content (argument), then only the title column of that
                // _id is rewritten with secondArgument.
                long l10 = scanHistoryDBHelper.findIdByContent(string);
                SQLiteDatabase sQLiteDatabase = scanHistoryDBHelper.databaseHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("title", string2);
                sQLiteDatabase.update("scan_history", contentValues, "_id = ?", new String[]{String.valueOf(l10)});
                return;
            }
            case 1: {
                ((LegacyMainActivity) object).database.addEntry(new RemoteEntry(BookmarkDatabase.Table.SMB, (String) object3, (String) object2));
                return;
            }
            case 2: {
                // Each listener is told whether an earlier one already returned true.
                boolean bl = false;
                Iterator<PackageListenerRegistry.PackageListener> iterator = ((PackageListenerRegistry) object).listeners.iterator();
                while (iterator.hasNext()) {
                    boolean bl2 = iterator.next().shouldHandle((Context) object2, (String) object3, bl);
                    // Once any listener returns true, the flag stays true for the rest, and every
                    // listener is still called. For results false, true, false, the listeners
                    // receive false, false, true.
                    if (!bl && !bl2) continue;
                    bl = true;
                }
                return;
            }
            case 3: {
                Logger2 logger = WebBrowserTabPresenter.LOG;
                WebBrowserTabPresenter webBrowserTabPresenter = (WebBrowserTabPresenter) object;
                webBrowserTabPresenter.getClass();
                Context context = (Context) object2;
                String string = (String) object3;
                // The bookmark is looked up by URL and its removal scheduled on this thread; the
                // presenter is then updated on the main thread with the same bookmark.
                BookmarkInfo bookmarkInfo = BookmarkController.getInstance(context).getBookmarkByUrl(string);
                BookmarkController.getInstance(context).scheduleRemove(bookmarkInfo);
                MainThreadRunner.post(new DispatchRunnable(webBrowserTabPresenter, bookmarkInfo));
                return;
            }
            case 4: {
                // Tasks 4 to 9 only cast and forward, passing argument before secondArgument in
                // each call.
                g4_2.a((g4_2) object, (Executor) object3, (g4_2.b_2) object2);
                return;
            }
            case 5: {
                l2_2.z((AppLovinAdRewardListener) object, (AppLovinAd) object3, (Map) object2);
                return;
            }
            case 6: {
                z1_2.b((z1_2) object, (y1_2) object3, (List) object2);
                return;
            }
            case 7: {
                AssetDownloader.a((AssetDownloader) object, (DownloadRequest) object3, (AssetDownloadListener) object2);
                return;
            }
            case 8: {
                VungleWebClient.c((VungleWebClient) object, (Handler) object3, (WebView) object2);
                return;
            }
            case 9: {
                InternalFullscreenAd.i((InternalFullscreenAd) object, (Activity) object3, (InternalFullscreenAdPresentListener) object2);
                return;
            }
        }

        // Reached only for a taskType outside 0 to 9, since every case returns.
        CompositingVideoSinkProvider.f_2.a((CompositingVideoSinkProvider.f_2) object, (VideoSink.Listener) object3, (VideoSize) object2);
    }
}
